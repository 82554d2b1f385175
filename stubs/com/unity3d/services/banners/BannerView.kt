// Stand-in for Unity Ads' BannerView (an SDK not served): a solid strip with a word; load reports
// loaded (an empty placement id gets no fill) and a tap reports a click to the listener.
package com.unity3d.services.banners

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class UnityBannerSize(val width: Int, val height: Int)

class BannerErrorInfo(val errorMessage: String)

class BannerView(context: Context, val placementId: String, val size: UnityBannerSize) : TextView(context) {
    interface IListener {
        fun onBannerLoaded(bannerAdView: BannerView)
        fun onBannerClick(bannerAdView: BannerView)
        fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo)
    }

    private var listener: IListener? = null

    init {
        text = "Unity banner"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32))
        minHeight = (size.height * resources.displayMetrics.density).toInt()
        setOnClickListener { listener?.onBannerClick(this) }
    }

    fun setListener(listener: IListener) {
        this.listener = listener
    }

    fun load() {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            if (placementId.isBlank()) listener?.onBannerFailedToLoad(this, BannerErrorInfo("No fill."))
            else listener?.onBannerLoaded(this)
        }
    }

    fun destroy() {
        listener = null
    }
}
