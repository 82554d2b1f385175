// Stands in for the Appodeal SDK's unified interstitial callback (not served): it keeps the events
// that an interstitial adapter reports, in order.
package com.appodeal.ads.unified

import com.appodeal.ads.LoadingError
import com.appodeal.ads.ShowError

open class UnifiedInterstitialCallback : UnifiedAdCallback {
    val events = mutableListOf<String>()

    override fun printError(message: String?, code: Any?) {
        events.add("error $message $code")
    }

    override fun onAdLoadFailed(error: LoadingError?) {
        events.add("loadFailed $error")
    }

    override fun onAdShowFailed(error: ShowError) {
        events.add("showFailed")
    }

    override fun onAdClicked() {
        events.add("clicked")
    }

    override fun onAdExpired() {
        events.add("expired")
    }

    fun onAdLoaded() {
        events.add("loaded")
    }
}
