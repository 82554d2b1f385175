// Part of the Google Mobile Ads stand-in (play-services-ads, not served): the full-screen
// placeholder that the interstitial and rewarded ads show over the activity, a solid shape with a
// word and a close button. Loading runs on the main thread; an empty ad unit id gets no fill.
package com.google.android.gms.ads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

abstract class PlaceholderAd(val adUnitId: String, private val word: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo(null)
    private var overlay: View? = null

    /** Shows the placeholder; the close button (or closeAd) dismisses it. */
    protected fun present(activity: Activity, onClose: () -> Unit) {
        val root = activity.window.decorView as? ViewGroup
        if (root == null || activity.isFinishing || overlay != null) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(0, "The ad can't be shown now."))
            return
        }
        val layout = FrameLayout(activity).apply {
            setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A))
            isClickable = true
            setOnClickListener { fullScreenContentCallback?.onAdClicked() }
            addView(TextView(activity).apply {
                text = word
                textSize = 32f
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            }, FrameLayout.LayoutParams(-1, -1))
            addView(Button(activity).apply {
                text = "Close"
                setOnClickListener { close(onClose) }
            }, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        }
        root.addView(layout, ViewGroup.LayoutParams(-1, -1))
        overlay = layout
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
        onPaidEventListener?.onPaidEvent(AdValue(0, "USD", 0))
    }

    private fun close(onClose: () -> Unit) {
        val shown = overlay ?: return
        (shown.parent as? ViewGroup)?.removeView(shown)
        overlay = null
        onClose()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    /** The placeholder's close button, as the user presses it. */
    fun closeAd() {
        ((overlay as? ViewGroup)?.getChildAt(1) as? Button)?.performClick()
    }

    companion object {
        internal fun <T> deliver(adUnitId: String, ad: () -> T, callback: AdLoadCallback<T>) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isBlank()) callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
                else callback.onAdLoaded(ad())
            }
        }
    }
}
