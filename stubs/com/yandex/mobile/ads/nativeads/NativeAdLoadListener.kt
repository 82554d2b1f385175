// Stands in for Yandex Mobile Ads' native load listener (not served).
package com.yandex.mobile.ads.nativeads

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)

    fun onAdFailedToLoad(error: com.yandex.mobile.ads.common.AdRequestError)
}
