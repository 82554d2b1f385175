// Stands in for Yandex Mobile Ads' interstitial load listener (not served).
package com.yandex.mobile.ads.interstitial

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)

    fun onAdFailedToLoad(error: com.yandex.mobile.ads.common.AdRequestError)
}
