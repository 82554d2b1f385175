// Stand-in for AppLovin MAX's native ad placer (AppLovin is not served): its clear.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    val placed = mutableListOf<Int>()

    companion object {
        @JvmStatic
        fun c(placer: MaxAdPlacer) = placer.placed.clear()
    }
}
