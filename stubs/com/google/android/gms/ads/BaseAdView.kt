// Stand-in for Google Mobile Ads' banner view base (play-services-ads, not served), which AdView and
// Ad Manager's AdManagerAdView extend: it loads a placeholder (a solid strip with the word "Ad") of
// its AdSize on the main thread and reports its events to its AdListener; a tap reports a click. An
// empty ad unit id gets no fill.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

open class BaseAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var paidEventListener: OnPaidEventListener? = null
    var adSize: AdSize? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var paused = false

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isBlank()) {
                adListener?.onAdFailedToLoad(LoadAdError(3, "No fill."))
                return@post
            }
            removeAllViews()
            val density = resources.displayMetrics.density
            val size = adSize ?: AdSize(320, 50)
            addView(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A))
                setOnClickListener {
                    adListener?.onAdClicked()
                    adListener?.onAdOpened()
                }
            }, LayoutParams((size.width * density).toInt(), (size.height * density).toInt(), Gravity.CENTER))
            responseInfo = ResponseInfo(null)
            adListener?.onAdLoaded()
            if (!paused) adListener?.onAdImpression()
        }
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun destroy() {
        adListener = null
        removeAllViews()
    }
}
