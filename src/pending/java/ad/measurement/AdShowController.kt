/*
 * Shows a banner, rewarded or interstitial ad through the matching ad unit API, picked by which
 * secondary constructor built the controller. Each secondary constructor stores an adType code and
 * the callback object that the show path later casts back to its concrete type. The companion
 * showAd switches on that code to cast api, adContent and callback. It first checks consent, sizes
 * a banner in pixels, and then either posts a failure task to the UI poster or hands the ad to
 * display. isAdReady and clearLoadedAd2 use the same code to reach the right API's cached ad.
 */
package ad.measurement

import ads5.AdContent
import ads5.BannerAd
import ads5.InterstitialAd2
import ads5.RewardedAd2
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import callbacks.AdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.zaldetra.chartboost.impl.d_2
import org.zaldetra.chartboost.impl.g_2
import org.zaldetra.chartboost.impl.i_2
import privacy.ConsentManager2

class AdShowController(
    val adContent: AdContent,
    api: AdUnitApi,
    val adLoader: AdLoader,
    val dependencyContainer: DependencyContainer,
    val adRequest: AdRequest2
) {

    /**
     * Kept as Any; every use casts it to the API type that adType selects, so adType and the API
     * passed in must match.
     */
    val api: Any = api

    constructor(
        api: BannerApi,
        adLoader: d_2,
        bannerAd: BannerAd,
        dependencyContainer: DependencyContainer
    ) : this(
        bannerAd,
        api,
        adLoader,
        dependencyContainer,
        AdRequest2(AdType.BANNER)
    ) {
        // Secondary constructor bodies run after the property initializers below, so these
        // assignments replace the defaults of 0 and null.
        adType = 0
        callback = TcpSettings(this)
        timeoutHandler = TcpHeader(this, false)
    }

    constructor(
        api: RewardedApi,
        adLoader: i_2,
        rewardedAd: RewardedAd2,
        dependencyContainer: DependencyContainer
    ) : this(
        rewardedAd,
        api,
        adLoader,
        dependencyContainer,
        AdRequest2(AdType.REWARDED)
    ) {
        adType = 1
        callback = RewardedShowCallback(this)
        timeoutHandler = TcpHeader(this)
    }

    constructor(
        api: InterstitialApi,
        adLoader: g_2,
        interstitialAd: InterstitialAd2,
        dependencyContainer: DependencyContainer
    ) : this(
        interstitialAd,
        api,
        adLoader,
        dependencyContainer,
        AdRequest2(AdType.INTERSTITIAL)
    ) {
        adType = 2
        callback = InterstitialShowCallback(this)
        timeoutHandler = TcpHeader(this)
    }

    /**
     * Code read by every when in this class: 0 is banner, 1 is rewarded, and any other value is
     * handled as interstitial.
     */
    var adType: Int = 0
        private set

    var callback: AdLoader? = null
        private set
    var timeoutHandler: TcpHeader? = null
        private set

    /**
     * clearLoadedAd2 resets this to false even when the cached ad is kept because it is showing.
     */
    var loaded = false

    /**
     * Built from AdShowControllerTask with code 0 on the first getLazyHelper call, and the value
     * is cast to AdHelper there.
     */
    private val lazyHelper = lazy(AdShowControllerTask(this, 0))

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    companion object {

        @JvmStatic
        suspend fun showAd(controller: AdShowController, context: Context): Result<Any?> {
            if (!ConsentManager2.isConsentActive) {
                try {
                    val uiPoster = SdkComponents.instance.application.executors.uiPoster
                    // Notifies the callback that the session has not been started
                    uiPoster.post(AdShowControllerTask(controller, 1))
                } catch (e: Exception) {
                    // A failed post is only logged; the failure result below is still returned.
                    AppLog.error("${controller.adRequest.adTypeName} ad cannot post session not started callback $e", null)
                }
                return Result.failure(Exception("Chartboost is not initialized"))
            }

            when (controller.adType) {
                0 -> {
                    val banner = controller.adContent as BannerAd
                    // The default layout wraps content and is centred horizontally; existing
                    // params are kept, and only their width and height are overwritten below.
                    if (banner.layoutParams == null) {
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.CENTER_HORIZONTAL
                        banner.layoutParams = params
                    }
                    val displayMetrics = banner.resources.displayMetrics
                    // Converts the dp size to pixels using the screen density and truncates the
                    // result: a 320 dp width at density 2.75 gives 880 px, and a 50 dp height
                    // gives 137.5, stored as 137 px.
                    banner.layoutParams.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        banner.bannerWidth.toFloat(),
                        displayMetrics
                    ).toInt()
                    banner.layoutParams.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        banner.bannerHeight.toFloat(),
                        displayMetrics
                    ).toInt()
                }
            }

            return when (controller.adType) {
                0 -> {
                    val api = controller.api as BannerApi
                    val banner = controller.adContent as BannerAd
                    val callback = controller.callback as TcpSettings
                    val uiPoster = api.uiPoster
                    // Cases are checked in this order: invalid location, banners disabled in
                    // config, no cached ad. Only the last case falls through to display, and only
                    // an invalid location is also tracked as a finish failure.
                    if (api.isLocationInvalid(banner.location)) {
                        uiPoster.post(BannerShowTask(callback, banner, 0))
                        api.trackEvent(ShowEventType.FINISH_FAILURE, BannerEvent.INVALID_LOCATION, banner.location)
                    } else {
                        // A missing config or a missing banner section counts as enabled.
                        val bannerEnabled = api.sdkConfig.get()?.bannerConfig?.enabled ?: true
                        if (!bannerEnabled) {
                            uiPoster.post(BannerShowTask(callback, banner, 1))
                        } else if (!api.hasCachedAd()) {
                            uiPoster.post(BannerShowTask(callback, banner, 2))
                        } else {
                            api.display(banner, callback)
                        }
                    }
                    Result.success(controller.adContent)
                }
                1 -> {
                    val api = controller.api as RewardedApi
                    val rewarded = controller.adContent as RewardedAd2
                    val callback = controller.callback as RewardedShowCallback
                    val uiPoster = api.uiPoster
                    val location = rewarded.location
                    // Same order as the banner branch but without the config check; task codes 0
                    // and 1 separate an invalid location from a missing cached ad.
                    if (api.isLocationInvalid(location)) {
                        uiPoster.post(RewardedShowTask(callback, rewarded, 0))
                        api.trackEvent(ShowEventType.FINISH_FAILURE, RewardedEvent.INVALID_LOCATION, location)
                    } else if (!api.hasCachedAd()) {
                        uiPoster.post(RewardedShowTask(callback, rewarded, 1))
                    } else {
                        api.display(rewarded, callback)
                    }
                    Result.success(null)
                }
                else -> {
                    val api = controller.api as InterstitialApi
                    val interstitial = controller.adContent as InterstitialAd2
                    val callback = controller.callback as InterstitialShowCallback
                    val uiPoster = api.uiPoster
                    val location = interstitial.location
                    // Mirrors the rewarded branch, using interstitial tasks and events.
                    if (api.isLocationInvalid(location)) {
                        uiPoster.post(InterstitialShowTask(callback, interstitial, 0))
                        api.trackEvent(ShowEventType.FINISH_FAILURE, InterstitialEvent.INVALID_LOCATION, location)
                    } else if (!api.hasCachedAd()) {
                        uiPoster.post(InterstitialShowTask(callback, interstitial, 1))
                    } else {
                        api.display(interstitial, callback)
                    }
                    Result.success(null)
                }
            }
        }
    }

    fun getLazyHelper(): AdHelper {
        return lazyHelper.value as AdHelper
    }

    /**
     * Asks the selected API whether it holds a cached ad; the loaded flag is not consulted.
     */
    fun isAdReady(): Boolean = when (adType) {
        0 -> (api as BannerApi).hasCachedAd()
        1 -> (api as RewardedApi).hasCachedAd()
        else -> (api as InterstitialApi).hasCachedAd()
    }

    fun clearLoadedAd2() {
        // Without active consent nothing is reset, not even the loaded flag.
        if (!ConsentManager2.isConsentActive) {
            AppLog.error("Chartboost is not initialized. Ignoring clearLoadedAd().", null)
            return
        }
        loaded = false

        when (adType) {
            0 -> clearAd(api as BannerApi)
            1 -> clearAd(api as RewardedApi)
            else -> clearAd(api as InterstitialApi)
        }
        // Reading the value creates the lazy helper if it does not exist yet; the returned helper
        // is discarded.
        getLazyHelper()
    }

    private fun clearAd(adUnitApi: AdUnitApi) {
        // Nothing happens when no ad is cached or when the cached ad is currently showing.
        if (adUnitApi.hasCachedAd()) {
            val manager = adUnitApi.adUnitManager
            // A showing ad is left in place
            if (manager.isShowing.get()) return
            val loadedAd = manager.loadedAd
            if (loadedAd != null) {
                manager.release(loadedAd)
                // The listener is detached only after release has been given the ad.
                loadedAd.listener = null
            }
            // Set even when loadedAd was already null, so the manager ends with no loaded ad
            // either way.
            manager.loadedAd = null
        }
    }
}
