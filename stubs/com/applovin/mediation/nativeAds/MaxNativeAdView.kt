// Stand-in for AppLovin MAX's native ad view (AppLovin is not served): its refresh.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout

class MaxNativeAdView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(view: MaxNativeAdView) = view.requestLayout()
    }
}
