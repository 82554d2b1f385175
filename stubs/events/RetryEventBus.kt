// Stands in for the Appodeal Yandex interstitial adapter's load listener under its renamed name:
// it keeps the loaded ad or the last error.
package events

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd

class RetryEventBus {
    var ad: InterstitialAd? = null
    var error: AdRequestError? = null

    fun onAdLoaded(interstitialAd: InterstitialAd) {
        ad = interstitialAd
    }

    fun onAdFailedToLoad(error: AdRequestError) {
        this.error = error
    }
}
