// Stand-in for Google Mobile Ads' banner (play-services-ads, not served): AdView is the placeholder
// banner of BaseAdView; AdSize holds a banner's size in dp (the standard sizes too), AdListener its
// events.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val LEADERBOARD = AdSize(728, 90)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)


        /** The anchored adaptive banner: the given width in dp, a height of a tenth of it, 50 to 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width / 10).coerceIn(50, 90))
    }
}

open class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class AdView(context: Context) : BaseAdView(context)
