// Stands in for Yandex Mobile Ads' RewardedAdLoadListener (not served).
package com.yandex.mobile.ads.rewarded

import com.yandex.mobile.ads.common.AdRequestError

interface RewardedAdLoadListener {
    fun onAdLoaded(rewarded: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}
