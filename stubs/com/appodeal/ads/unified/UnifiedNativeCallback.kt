// Stands in for the Appodeal SDK's unified native callback (not served): it also hears of each
// native ad that loads.
package com.appodeal.ads.unified

abstract class UnifiedNativeCallback : UnifiedAdCallback() {
    val loaded = mutableListOf<Any>()

    fun onAdLoaded(nativeAd: Any) {
        loaded.add(nativeAd)
        events.add("loaded")
    }
}
