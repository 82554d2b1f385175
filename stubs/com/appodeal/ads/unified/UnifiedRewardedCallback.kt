// Stands in for the Appodeal SDK's unified rewarded callback (not served): a full-screen callback
// that also hears of a load.
package com.appodeal.ads.unified

abstract class UnifiedRewardedCallback : UnifiedAdCallback() {
    fun onAdLoaded() {
        events.add("loaded")
    }
}
