/*
 * Wires a loaded rewarded interstitial into its controller: it stores the ad, attaches the
 * controller's full-screen and paid-event callbacks, clears any earlier reward callback and
 * reports readiness with an empty label. A failure becomes an error reason starting with "Err: ".
 */
package ads.listeners

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(
    val host: RewardedInterstitialController
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        host.loadedAd.getAndSet(ad)
        ad.setFullScreenContentCallback(host.fullScreenCallback)
        ad.setOnPaidEventListener(host.paidEventListener)
        host.rewardCallback = null
        host.onAdReady("")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        host.showAdWithDefaults(errorReason = "Err: ${loadAdError.getMessage()}")
    }
}
