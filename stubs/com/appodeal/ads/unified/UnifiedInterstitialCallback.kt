// Stands in for the Appodeal SDK's unified interstitial callback (not served): a full-screen
// callback that also hears of a load.
package com.appodeal.ads.unified

abstract class UnifiedInterstitialCallback : UnifiedAdCallback() {
    fun onAdLoaded() {
        events.add("loaded")
    }
}
