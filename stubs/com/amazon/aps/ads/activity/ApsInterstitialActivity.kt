// Stand-in for Amazon Publisher Services' interstitial activity (the APS SDK is not served):
// a custom close button update, and its close.
package com.amazon.aps.ads.activity

import android.app.Activity

open class ApsInterstitialActivity : Activity() {
    var useCustomClose = false

    companion object {
        @JvmStatic
        fun a(activity: ApsInterstitialActivity) {
            activity.useCustomClose = true
        }

        @JvmStatic
        fun b(activity: ApsInterstitialActivity) = activity.finish()
    }
}
