// Stand-in for ironSource LevelPlay (com.unity3d.mediation, an SDK not served): the start needs an
// app key; interstitial and rewarded ad units load a placeholder (an empty ad unit id gets no fill)
// that shows full screen over the activity, a solid panel with a word and a Close button, and
// report displayed, clicked, rewarded and closed to the listener that the app sets; the banner
// view is a placeholder strip.
package com.unity3d.mediation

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

class LevelPlayConfiguration
class LevelPlayInitError(val errorMessage: String)
class LevelPlayAdInfo(val adUnitId: String)
class LevelPlayAdError(val adUnitId: String, val errorMessage: String, val errorCode: Int = 0)

interface LevelPlayInitListener {
    fun onInitSuccess(configuration: LevelPlayConfiguration)
    fun onInitFailed(error: LevelPlayInitError)
}

class LevelPlayInitRequest private constructor(val appKey: String) {
    class Builder(private val appKey: String) {
        fun build() = LevelPlayInitRequest(appKey)
    }
}

object LevelPlay {
    internal val main = Handler(Looper.getMainLooper())
    internal var initialized = false

    @JvmStatic
    fun init(context: Context, initRequest: LevelPlayInitRequest, initListener: LevelPlayInitListener) {
        main.post {
            initialized = initRequest.appKey.isNotBlank()
            if (initialized) initListener.onInitSuccess(LevelPlayConfiguration())
            else initListener.onInitFailed(LevelPlayInitError("No app key."))
        }
    }
}

/** The full-screen placeholder of an ad unit: loads once the SDK has started, shows once. */
abstract class LevelPlayFullScreenAd(val adUnitId: String, private val word: String) {
    private var loaded = false
    val isAdReady: Boolean get() = loaded

    protected abstract fun loaded(info: LevelPlayAdInfo)
    protected abstract fun loadFailed(error: LevelPlayAdError)
    protected abstract fun displayed(info: LevelPlayAdInfo)
    protected abstract fun displayFailed(error: LevelPlayAdError, info: LevelPlayAdInfo)
    protected abstract fun clicked(info: LevelPlayAdInfo)
    protected abstract fun closed(info: LevelPlayAdInfo)

    fun loadAd() {
        LevelPlay.main.post {
            loaded = LevelPlay.initialized && adUnitId.isNotBlank()
            if (loaded) loaded(LevelPlayAdInfo(adUnitId)) else loadFailed(LevelPlayAdError(adUnitId, "No fill."))
        }
    }

    fun showAd(activity: Activity) {
        val info = LevelPlayAdInfo(adUnitId)
        val root = activity.window.decorView as? ViewGroup
        if (root == null || !loaded) {
            displayFailed(LevelPlayAdError(adUnitId, "Not ready."), info)
            return
        }
        loaded = false
        val layout = FrameLayout(activity)
        layout.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A))
        layout.setOnClickListener { clicked(info) }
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
            closed(info)
        }
        layout.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        root.addView(layout, ViewGroup.LayoutParams(-1, -1))
        displayed(info)
    }
}
