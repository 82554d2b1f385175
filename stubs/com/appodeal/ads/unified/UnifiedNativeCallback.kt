// Stands in for the Appodeal SDK's unified native callback (not served): it keeps the events that a
// native adapter reports, in order, and each native ad that loads.
package com.appodeal.ads.unified

import com.appodeal.ads.LoadingError
import com.appodeal.ads.ShowError

open class UnifiedNativeCallback : UnifiedAdCallback {
    val events = mutableListOf<String>()
    val loaded = mutableListOf<Any>()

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

    fun onAdLoaded(nativeAd: Any) {
        loaded.add(nativeAd)
        events.add("loaded")
    }
}
