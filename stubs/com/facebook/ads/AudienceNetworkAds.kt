// Stand-in for Meta Audience Network (com.facebook.ads, an SDK not served): the start reports
// success and follows the resumed activity, over which a loaded interstitial or rewarded video
// shows full screen (a solid panel with a word and a Close button; an empty placement id gets no
// fill); the events, and the rewarded video's completion, go to the listener of the ad's load
// config. AdView is a placeholder strip.
package com.facebook.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

interface Ad {
    val placementId: String
}

class AdError(val errorCode: Int, val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

interface RewardedVideoAdListener : AdListener {
    fun onRewardedVideoCompleted()
    fun onRewardedVideoClosed()
}

/** The load config of an ad: the listener that its events go to. */
class LoadAdConfig<L : AdListener>(val listener: L?) {
    class Builder<L : AdListener> {
        private var listener: L? = null
        fun withAdListener(listener: L) = apply { this.listener = listener }
        fun build() = LoadAdConfig(listener)
    }
}

object AudienceNetworkAds {
    class InitResult(private val success: Boolean, val message: String) {
        fun isSuccess() = success
    }

    fun interface InitListener {
        fun onInitialized(result: InitResult)
    }

    class InitSettingsBuilder(private val context: Context) {
        private var listener: InitListener? = null
        fun withInitListener(listener: InitListener) = apply { this.listener = listener }
        fun initialize() {
            val application = context.applicationContext as Application
            if (!tracking) application.registerActivityLifecycleCallbacks(Tracker)
            tracking = true
            main.post { listener?.onInitialized(InitResult(true, "Initialized")) }
        }
    }

    internal val main = Handler(Looper.getMainLooper())
    private var tracking = false
    internal var resumed: Activity? = null

    @JvmStatic
    fun buildInitSettings(context: Context) = InitSettingsBuilder(context)

    /**
     * This stub takes no context, unlike Audience Network's isInitialized(Context).
     */
    @JvmStatic
    fun isInitialized() = tracking

    private object Tracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) { resumed = activity }
        override fun onActivityPaused(activity: Activity) { if (resumed === activity) resumed = null }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}

/** The full-screen placeholder of a placement: loads once the SDK has started, shows once. */
abstract class FullScreenAd<L : AdListener>(override val placementId: String, private val word: String) : Ad {
    protected var listener: L? = null
    private var loaded = false

    val isAdLoaded: Boolean get() = loaded

    fun buildLoadAdConfig() = LoadAdConfig.Builder<L>()

    fun loadAd(config: LoadAdConfig<L>) {
        listener = config.listener
        AudienceNetworkAds.main.post {
            loaded = AudienceNetworkAds.isInitialized() && placementId.isNotBlank()
            if (loaded) listener?.onAdLoaded(this) else listener?.onError(this, AdError(1001, "No fill"))
        }
    }

    protected abstract fun displayed()
    protected abstract fun dismissed()

    /** Shows over the resumed activity; false when not loaded or no activity is resumed. */
    fun show(): Boolean {
        // Audience Network shows its full-screen ads in an activity of its own; this stub instead
        // adds a view over the resumed activity's decor view, so it needs an activity in the
        // foreground and draws inside the app's own window.
        val activity = AudienceNetworkAds.resumed
        val root = activity?.window?.decorView as? ViewGroup
        if (root == null || !loaded) return false
        loaded = false
        val layout = FrameLayout(activity)
        layout.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0))
        layout.setOnClickListener { listener?.onAdClicked(this) }
        val text = TextView(activity)
        text.text = word
        text.textSize = 32f
        text.setTextColor(Color.WHITE)
        text.gravity = Gravity.CENTER
        layout.addView(text, FrameLayout.LayoutParams(-1, -1))
        val close = Button(activity)
        close.text = "Close"
        close.setOnClickListener {
            root.removeView(layout)
            dismissed()
        }
        layout.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        root.addView(layout, ViewGroup.LayoutParams(-1, -1))
        displayed()
        listener?.onLoggingImpression(this)
        return true
    }
}

class InterstitialAd(context: Context, placementId: String) : FullScreenAd<InterstitialAdListener>(placementId, "Audience Network ad") {
    override fun displayed() { listener?.onInterstitialDisplayed(this) }
    override fun dismissed() { listener?.onInterstitialDismissed(this) }
}

/** Closing the video after watching completes it (the reward) before the close event. */
class RewardedVideoAd(context: Context, placementId: String) : FullScreenAd<RewardedVideoAdListener>(placementId, "Audience Network video") {
    override fun displayed() = Unit
    /**
     * Audience Network reports completion when the video finishes playing, but this stub reports
     * it only when the ad is closed, right before the close event, however long the ad was open.
     */
    override fun dismissed() {
        listener?.onRewardedVideoCompleted()
        listener?.onRewardedVideoClosed()
    }
}

enum class AdSize(val height: Int) { BANNER_HEIGHT_50(50) }

class AdView(context: Context, override val placementId: String, size: AdSize) : TextView(context), Ad {
    private var listener: AdListener? = null

    init {
        text = "Audience Network banner"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0))
        minHeight = (size.height * resources.displayMetrics.density).toInt()
        setOnClickListener { listener?.onAdClicked(this) }
    }

    fun buildLoadAdConfig() = LoadAdConfig.Builder<AdListener>()

    fun loadAd(config: LoadAdConfig<AdListener>) {
        listener = config.listener
        AudienceNetworkAds.main.post {
            if (placementId.isBlank()) listener?.onError(this, AdError(1001, "No fill"))
            else listener?.onAdLoaded(this)
        }
    }

    fun destroy() {
        listener = null
    }
}
