// Stands in for ironSource LevelPlay's native ad (an SDK not served): its destroy (`c`), and its
// renamed static callback steps `d` and `f`, which hand the ad's info on to its listener as load
// and failure events.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class LevelPlayNativeAd {
    var destroyed = false
    @JvmField var listener: ((event: String, info: AdInfo) -> Unit)? = null

    companion object {
        @JvmStatic
        fun c(ad: LevelPlayNativeAd?) {
            ad?.destroyed = true
        }

        @JvmStatic
        fun d(ad: LevelPlayNativeAd, info: AdInfo) {
            ad.listener?.invoke("loaded", info)
        }

        @JvmStatic
        fun f(ad: LevelPlayNativeAd, info: AdInfo) {
            ad.listener?.invoke("failed", info)
        }
    }
}
