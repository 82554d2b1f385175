// Stands in for the Appodeal SDK's UnifiedRewardedCallback (not served): it keeps the events that
// a rewarded adapter reports, in order.
package com.appodeal.ads.unified

import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.ShowError

open class UnifiedRewardedCallback : UnifiedAdCallback() {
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

    fun onAdLoaded() {
        events.add("loaded")
    }
}
