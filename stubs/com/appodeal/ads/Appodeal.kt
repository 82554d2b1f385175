// Stand-in for the Appodeal SDK's entry point (com.appodeal.ads.Appodeal; the SDK is not served),
// with the members that the app's code calls. There is no ad network behind it: initialize reports
// success on the main thread and caches one placeholder interstitial and rewarded video; show puts
// the placeholder full screen over the activity (a solid panel with a word and a Close button) and
// reports shown, clicked, finished (rewarded: the reward's amount and currency) and closed through
// the registered callbacks; the banner view shows a placeholder strip.
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.appodeal.ads.initializing.ApdInitializationCallback

interface InterstitialCallbacks {
    fun onInterstitialLoaded(isPrecache: Boolean)
    fun onInterstitialFailedToLoad()
    fun onInterstitialShown()
    fun onInterstitialShowFailed()
    fun onInterstitialClicked()
    fun onInterstitialClosed()
    fun onInterstitialExpired()
}

interface RewardedVideoCallbacks {
    fun onRewardedVideoLoaded(isPrecache: Boolean)
    fun onRewardedVideoFailedToLoad()
    fun onRewardedVideoShown()
    fun onRewardedVideoShowFailed()
    fun onRewardedVideoFinished(amount: Double, currency: String)
    fun onRewardedVideoClosed(finished: Boolean)
    fun onRewardedVideoExpired()
    fun onRewardedVideoClicked()
}

/** The banner's view: a placeholder strip once the SDK is started. */
class BannerView(context: Context) : FrameLayout(context)

object Appodeal {
    const val INTERSTITIAL = 3
    const val BANNER_VIEW = 64
    const val REWARDED_VIDEO = 128

    private val main = Handler(Looper.getMainLooper())
    private var interstitialCallbacks: InterstitialCallbacks? = null
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
    private var initializedTypes = 0
    private var cachedTypes = 0
    private var bannerView: BannerView? = null

    @JvmStatic
    fun initialize(context: Context, appKey: String, adTypes: Int, callback: ApdInitializationCallback) {
        main.post {
            initializedTypes = adTypes
            callback.onInitializationFinished(null)
            if (adTypes and INTERSTITIAL != 0) cache(INTERSTITIAL)
            if (adTypes and REWARDED_VIDEO != 0) cache(REWARDED_VIDEO)
            bannerView?.let { fillBanner(it) }
        }
    }

    @JvmStatic
    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks) {
        interstitialCallbacks = callbacks
    }

    @JvmStatic
    /** The framework, engine version and segment that the app reports: none is set here. */
    fun getFrameworkName(): String? = null

    fun getEngineVersion(): String? = null

    fun getSegmentId(): Long = -1L

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks) {
        rewardedVideoCallbacks = callbacks
    }

    @JvmStatic
    fun isLoaded(adType: Int): Boolean = cachedTypes and adType == adType

    /** Loads the ad type again; the result comes through its callbacks on the main thread. */
    @JvmStatic
    fun cache(adType: Int) {
        main.post {
            if (initializedTypes and adType != adType) {
                if (adType == INTERSTITIAL) interstitialCallbacks?.onInterstitialFailedToLoad()
                if (adType == REWARDED_VIDEO) rewardedVideoCallbacks?.onRewardedVideoFailedToLoad()
                return@post
            }
            cachedTypes = cachedTypes or adType
            if (adType == INTERSTITIAL) interstitialCallbacks?.onInterstitialLoaded(false)
            if (adType == REWARDED_VIDEO) rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
        }
    }

    @JvmStatic
    fun getBannerView(context: Context): BannerView =
        bannerView ?: BannerView(context.applicationContext).also {
            bannerView = it
            if (initializedTypes and BANNER_VIEW != 0) fillBanner(it)
        }

    private fun fillBanner(view: BannerView) {
        view.removeAllViews()
        view.addView(TextView(view.context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x7C, 0x2D, 0x12))
        }, FrameLayout.LayoutParams(-1, (50 * view.resources.displayMetrics.density).toInt()))
    }

    /** Shows a cached interstitial or rewarded video over the activity; false when none is cached. */
    @JvmStatic
    fun show(activity: Activity, adType: Int): Boolean {
        if (adType == BANNER_VIEW) return initializedTypes and BANNER_VIEW != 0
        val root = activity.window.decorView as? ViewGroup
        if (root == null || !isLoaded(adType)) {
            if (adType == INTERSTITIAL) interstitialCallbacks?.onInterstitialShowFailed()
            if (adType == REWARDED_VIDEO) rewardedVideoCallbacks?.onRewardedVideoShowFailed()
            return false
        }
        cachedTypes = cachedTypes and adType.inv()
        val rewarded = adType == REWARDED_VIDEO
        val panel = FrameLayout(activity)
        panel.setBackgroundColor(Color.rgb(0x7C, 0x2D, 0x12))
        panel.setOnClickListener {
            if (rewarded) rewardedVideoCallbacks?.onRewardedVideoClicked() else interstitialCallbacks?.onInterstitialClicked()
        }
        panel.addView(TextView(activity).apply {
            text = if (rewarded) "Rewarded video" else "Ad"
            textSize = 32f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(-1, -1))
        panel.addView(Button(activity).apply {
            text = "Close"
            setOnClickListener {
                root.removeView(panel)
                if (rewarded) {
                    rewardedVideoCallbacks?.onRewardedVideoFinished(1.0, "reward")
                    rewardedVideoCallbacks?.onRewardedVideoClosed(true)
                } else {
                    interstitialCallbacks?.onInterstitialClosed()
                }
            }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        root.addView(panel, ViewGroup.LayoutParams(-1, -1))
        if (rewarded) rewardedVideoCallbacks?.onRewardedVideoShown() else interstitialCallbacks?.onInterstitialShown()
        return true
    }
}
