/*
 * Starts Audience Network through the shared init state and supplies the factories that turn each
 * ad block into an FB wrapper; start waits for the init listener's result before loading.
 */
package com.vv.ads.facebook.provider

import adloading.InitResult
import adloading.InitSuccessResult
import adloading.LoadFailure
import ads.dto.Position
import ads.show.Pausable
import ads.sync.AdBlockPosition
import android.content.Context
import app.logging.Logger2
import com.facebook.ads.AudienceNetworkAds
import com.vv.ads.provider.NetworkAdsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Meta Audience Network, built by AdsManager by name (ad.data.AdProvider.FACEBOOK) with its ad
 * blocks by format: starts the SDK, then loads its banners, interstitials and rewarded placements
 * (a rewarded interstitial is a rewarded placement) with the load timeouts and modes of the ad
 * settings.
 */
class FBAdsProvider(
    context: Context,
    blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : NetworkAdsProvider(context, blocks, repository) {

    companion object {
        /**
         * Companion values are shared by all instances; initState stays null until the init
         * listener reports, and start waits for that first non-null value.
         */
        val logger = Logger2(Logger2.config, "FBAdsProvider")
        val initState = MutableStateFlow<InitResult?>(null)
    }

    override val logger: Logger2
        get() = FBAdsProvider.logger

    override val nativeLoader: StateFlow<InitResult?>
        get() = initState

    /**
     * Passed to each wrapper as its vendor.
     */
    override val placementKey: String = "FACEBOOK"

    /**
     * Price cut to whole units: 12.9 becomes 12; top maps to Position.TOP, else BOTTOM.
     */
    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            FBBannerAd(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    override val interstitialFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, repo -> FBInterstitialAd(ctx, scope, vendor, unit, price, repo) }

    override val rewardedFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, repo -> FBRewardedVideoAd(ctx, scope, vendor, unit, price, repo) }

    /**
     * The same lambda as rewardedFactory, so rewarded interstitial blocks become
     * FBRewardedVideoAd; it must stay below rewardedFactory, since initializers run in order and
     * an earlier one would copy null.
     */
    override val rewardedInterstitialFactory = rewardedFactory

    init {
        start {
            logger.info { "AdProvider init started." }
            // The application context goes to the SDK; the listener's result is all that start
            // waits on.
            AudienceNetworkAds.buildInitSettings(context.applicationContext).withInitListener { result ->
                if (result.isSuccess()) initState.value = InitSuccessResult
                else {
                    logger.error("Failed to initialize Audience Network: ${result.message}", null)
                    // A failure value makes start return without loading any block.
                    initState.value = LoadFailure(result.message)
                }
            }.initialize()
        }
    }
}
