// Stand-in for ironSource LevelPlay's native ad (not served): its destroy.
package com.ironsource.mediationsdk.ads.nativead

class LevelPlayNativeAd {
    var destroyed = false

    companion object {
        @JvmStatic
        fun c(ad: LevelPlayNativeAd?) {
            ad?.destroyed = true
        }
    }
}
