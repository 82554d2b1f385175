// Stands in for the Appodeal SDK's unified ad callback (not served), through which a network
// adapter reports a full-screen ad's events; it keeps the events that it gets, in order.
package com.appodeal.ads.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.networking.LoadingError

abstract class UnifiedAdCallback {
    val events = mutableListOf<String>()

    fun printError(message: String?, code: Any?) {
        events.add("error $message $code")
    }

    fun onAdLoadFailed(error: LoadingError?) {
        events.add("loadFailed $error")
    }

    fun onAdClicked() {
        events.add("clicked")
    }

    fun onAdShowFailed(error: ShowError) {
        events.add("showFailed $error")
    }

    fun onAdExpired() {
        events.add("expired")
    }
}
