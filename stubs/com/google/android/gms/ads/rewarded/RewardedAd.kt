// Stand-in for Google Mobile Ads' rewarded ad (play-services-ads, not served): loads a placeholder,
// shows it full screen and grants its reward when the user closes it after watching.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.PlaceholderAd

class RewardedAd private constructor(adUnitId: String) : PlaceholderAd(adUnitId, "Rewarded ad") {

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present(activity) { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            deliver(adUnitId, { RewardedAd(adUnitId) }, callback)
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: RewardItem)
}
