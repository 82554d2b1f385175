// Stand-in for Unity Ads (com.unity3d.ads, an SDK not served): initialising needs a game id; a
// placement loads a placeholder (an empty placement id gets no fill) that shows full screen over
// the activity, a solid panel with a word and a Close button, and reports start, click and
// completion through the listeners that the app hands in.
package com.unity3d.ads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}

object UnityAds {
    enum class UnityAdsInitializationError { INVALID_ARGUMENT }
    enum class UnityAdsLoadError { NO_FILL }
    enum class UnityAdsShowError { NOT_READY }
    enum class UnityAdsShowCompletionState { COMPLETED }

    private val main = Handler(Looper.getMainLooper())
    private val loaded = HashSet<String>()

    @JvmStatic
    var isInitialized = false
        private set

    @JvmStatic
    fun initialize(context: android.content.Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        main.post {
            isInitialized = gameId.isNotBlank()
            if (isInitialized) listener.onInitializationComplete()
            else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game id.")
        }
    }

    @JvmStatic
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        main.post {
            if (isInitialized && placementId.isNotBlank()) {
                loaded += placementId
                listener.onUnityAdsAdLoaded(placementId)
            } else listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill.")
        }
    }

    /** Shows the loaded placement once; Close completes it (the reward of a rewarded placement). */
    @JvmStatic
    fun show(activity: Activity, placementId: String, listener: IUnityAdsShowListener) {
        val root = activity.window.decorView as? ViewGroup
        if (root == null || !loaded.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not loaded.")
            return
        }
        val layout = FrameLayout(activity)
        layout.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
        layout.setOnClickListener { listener.onUnityAdsShowClick(placementId) }
        val text = TextView(activity)
        text.text = "Unity ad"
        text.textSize = 32f
        text.setTextColor(Color.WHITE)
        text.gravity = Gravity.CENTER
        layout.addView(text, FrameLayout.LayoutParams(-1, -1))
        val close = Button(activity)
        close.text = "Close"
        close.setOnClickListener {
            root.removeView(layout)
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        }
        layout.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        root.addView(layout, ViewGroup.LayoutParams(-1, -1))
        listener.onUnityAdsShowStart(placementId)
    }
}
