// The Appodeal SDK's BidMachine native-ad listener under its renamed name (not in the first
// commit): a Yandex native load's result.
package com.appodeal.ads.adapters.bidmachine.native_ad

interface a_2 {
    fun onAdLoaded(nativeAd: com.yandex.mobile.ads.nativeads.NativeAd)

    fun onAdFailedToLoad(error: com.yandex.mobile.ads.common.AdRequestError)
}
