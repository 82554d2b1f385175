/*
 * Builds auction parameter objects for several ad networks and picks the network and format by a
 * fixed key. The source supplies the activity, and the scope passed to invoke supplies the ad unit
 * and banner format. Keys 0 and 1 give start.io params, keys 2 and 3 give vkads params, and every
 * other key falls through to Vungle fullscreen params.
 */
package org.zaldetra.startio.impl

import org.zaldetra.sdk.adapter.AdAuctionParamSource

class AuctionParamsFactory(
    val source: AdAuctionParamSource,
    val key: Int,
) : (AdAuctionParamSource) -> Any {
    @Suppress("KotlinConstantConditions")
    override fun invoke(scope: AdAuctionParamSource): Any {
        return when (key) {
            // The lambda is invoked immediately, so this gives the same result as constructing the
            // object directly. The fullscreen params get the application context rather than the
            // activity.
            0 -> {
                {
                    StartIoFullscreenParams(
                        context = source.activity.applicationContext,
                        adUnit = scope.adUnit,
                    )
                }.invoke()
            }

            1 -> {
                {
                    StartIoBannerParams(
                        activity = source.activity,
                        bannerFormat = scope.bannerFormat,
                        adUnit = scope.adUnit,
                    )
                }.invoke()
            }

            2 -> {
                org.zaldetra.vkads.impl.VkBannerParams(
                    source.activity,
                    scope.bannerFormat,
                    scope.adUnit,
                )
            }

            3 -> {
                org.zaldetra.vkads.impl.VkFullscreenParams(
                    source.activity,
                    scope.adUnit,
                )
            }

            else -> {
                // Any key outside 0 to 3, including a negative one, lands here.
                org.zaldetra.vungle.impl.VungleFullscreenParams(
                    source.activity,
                    scope.adUnit,
                )
            }
        }
    }
}
