/*
 * Handles rewarded-ad load results for three owners chosen by kind: 0 is SettingsCompanion, 1 is
 * RewardedAdLoader and any other value is RewardedVideoLoader. On success each owner keeps the ad
 * and attaches its full-screen callback. On failure, kind 0 shows with an error reason, while the
 * loaders pass the error code and text to their load listener.
 */
package ads.listeners

import com.google.android.gms.ads.LoadAdError
import rewardedads.RewardedAdLoader
import rewardedvideo.RewardedVideoLoader

class RewardedLoadCallback(
    val target: Any,
    val kind: Int
) : com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: com.google.android.gms.ads.rewarded.RewardedAd) {
        when (kind) {
            0 -> {
                val settingsVM = target as SettingsCompanion
                settingsVM.loadedAd.getAndSet(ad)
                ad.setFullScreenContentCallback(settingsVM.fullScreenCallback)
                ad.setOnPaidEventListener(settingsVM.paidEventListener)
                settingsVM.rewardCallback = null
                // The label keeps only the text after the last dot of the mediation adapter class
                // name, so a.b.SomeAdapter becomes "Mediation: SomeAdapter". A null name gives an
                // empty label.
                val className = ad.getResponseInfo().getMediationAdapterClassName()
                settingsVM.onAdReady(if (className != null) "Mediation: ${className.substringAfterLast(".")}" else "")
            }
            1 -> {
                super.onAdLoaded(ad)
                val loader = (target as RewardedAdLoader)
                // The load listener is told before the ad is stored in adHolder, while the
                // optional loadObserver is told only after.
                loader.loadListener.onAdLoaded()
                ad.setFullScreenContentCallback(loader.fullScreenCallback)
                loader.adHolder.ad = ad
                loader.loadObserver?.onAdLoaded()
            }
            else -> {
                super.onAdLoaded(ad)
                val loader = (target as RewardedVideoLoader)
                loader.loadListener.onAdLoaded()
                ad.setFullScreenContentCallback(loader.fullScreenCallback)
                loader.adHolder.ad = ad
                loader.loadObserver?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        when (kind) {
            0 -> (target as SettingsCompanion).showAdWithDefaults(errorReason = "Err: ${loadError.getMessage()}")
            1 -> {
                super.onAdFailedToLoad(loadError)
                (target as RewardedAdLoader).loadListener.onAdFailedToLoad(loadError.getCode(), loadError.toString())
            }
            else -> {
                super.onAdFailedToLoad(loadError)
                (target as RewardedVideoLoader).loadListener.onAdFailedToLoad(loadError.getCode(), loadError.toString())
            }
        }
    }
}
