// Stand-in for Google Mobile Ads' interstitial (play-services-ads, not served): loads a placeholder
// and shows it full screen over the activity.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.PlaceholderAd

class InterstitialAd private constructor(adUnitId: String) : PlaceholderAd(adUnitId, "Ad") {

    fun show(activity: Activity) = present(activity) {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            deliver(adUnitId, { InterstitialAd(adUnitId) }, callback)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
