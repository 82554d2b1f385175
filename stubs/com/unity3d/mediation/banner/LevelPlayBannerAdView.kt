// Stand-in for ironSource LevelPlay's banner view (an SDK not served): a solid strip with a word;
// loadAd reports loaded (an empty ad unit id gets no fill) and a tap reports a click.
package com.unity3d.mediation.banner

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize

interface LevelPlayBannerAdViewListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdClicked(adInfo: LevelPlayAdInfo)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo) = Unit
    fun onAdDisplayFailed(adInfo: LevelPlayAdInfo, error: LevelPlayAdError) = Unit
}

class LevelPlayBannerAdView(context: Context, val adUnitId: String) : TextView(context) {
    private var listener: LevelPlayBannerAdViewListener? = null
    val adSize: LevelPlayAdSize = LevelPlayAdSize.BANNER

    init {
        text = "LevelPlay banner"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A))
        minHeight = (50 * resources.displayMetrics.density).toInt()
        setOnClickListener { listener?.onAdClicked(LevelPlayAdInfo(adUnitId)) }
    }

    fun setBannerListener(listener: LevelPlayBannerAdViewListener) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isBlank()) listener?.onAdLoadFailed(LevelPlayAdError(adUnitId, "No fill."))
            else listener?.onAdLoaded(LevelPlayAdInfo(adUnitId))
        }
    }

    fun destroy() {
        listener = null
    }
}
