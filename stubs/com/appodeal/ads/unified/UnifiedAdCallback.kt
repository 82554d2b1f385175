// Stands in for the Appodeal SDK's UnifiedAdCallback (not served): the calls that every unified ad
// callback takes from a network adapter.
package com.appodeal.ads.unified

import com.appodeal.ads.LoadingError
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.iab.utils.a_2

interface UnifiedAdCallback {
    fun printError(message: String?, code: Any?)

    fun onAdLoadFailed(error: LoadingError?)

    fun onAdShowFailed(error: ShowError)

    fun onAdClicked()

    /** A click with the IAB click listener that tracks it: the ad reports it clicked. */
    fun onAdClicked(clickListener: a_2?) = onAdClicked()
}
