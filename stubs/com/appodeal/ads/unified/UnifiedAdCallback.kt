// Stands in for the Appodeal SDK's unified ad callback (not served), through which a network
// adapter reports an ad's events; it keeps the events that it gets, in order.
package com.appodeal.ads.unified

import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.iab.utils.a_2
import com.appodeal.ads.networking.LoadingError

abstract class UnifiedAdCallback {
    val events = mutableListOf<String>()

    open fun printError(message: String?, code: Any?) {
        events.add("error $message $code")
    }

    open fun onAdLoadFailed(error: LoadingError?) {
        events.add("loadFailed $error")
    }

    open fun onAdClicked() {
        events.add("clicked")
    }

    /** A click with the IAB event that tracks it: the ad reports it clicked. */
    fun onAdClicked(clickListener: a_2?) = onAdClicked()

    open fun onAdShowFailed(error: ShowError) {
        events.add("showFailed $error")
    }

    fun onAdExpired() {
        events.add("expired")
    }
}
