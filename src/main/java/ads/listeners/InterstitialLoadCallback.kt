/*
 * Handles interstitial load results for three owner types picked by variant: 0 a
 * FirebaseIdProvider, 1 a BridgeInterstitial and any other value a RelayInterstitial. On success,
 * each branch stores the ad and attaches the owner's full-screen callback to it. On failure, each
 * branch reports the error, and only variants other than 0 call the base class.
 */
package ads.listeners

import ads.bridge.BridgeInterstitial
import ads.core.FullScreenAdEvents
import ads.relay.RelayInterstitial
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
	private val owner: Any,
	private val variant: Int
) : InterstitialAdLoadCallback() {
	override fun onAdLoaded(ad: InterstitialAd) {
		when (variant) {
			0 -> {
				val provider = owner as FirebaseIdProvider
				// getAndSet replaces any ad already held; the previous ad it returns is not used.
				provider.adRef.getAndSet(ad)
				ad.run {
					this.fullScreenContentCallback = provider.fullScreenCallback
					this.onPaidEventListener = provider.paidEventListener
				}
				val mediation = ad.responseInfo.mediationAdapterClassName
				provider.logMediation(mediation?.let { "Mediation: " + it.substringAfterLast(".") } ?: "")
			}

			1 -> {
				super.onAdLoaded(ad)
				val interstitial = owner as BridgeInterstitial
				// The listener hears onAdLoaded before the content callback and holder are set,
				// while loadListener, if present, is called only after the ad is stored.
				interstitial.listener.onAdLoaded()
				ad.fullScreenContentCallback = interstitial.contentCallback
				interstitial.adHolder.ad = ad
				interstitial.loadListener?.onAdLoaded()
			}

			else -> {
				super.onAdLoaded(ad)
				val interstitial = owner as RelayInterstitial
				interstitial.listener.onAdLoaded()
				ad.fullScreenContentCallback = interstitial.contentCallback
				interstitial.adHolder.ad = ad
				interstitial.loadListener?.onAdLoaded()
			}
		}
	}

	override fun onAdFailedToLoad(error: LoadAdError) {
		when (variant) {
			// Variant 0 skips the base class and reports only the message, with an "Error: "
			// prefix.
			0 -> FullScreenAdEvents.reportLoadError(owner as FirebaseIdProvider, "Error: ${error.message}")
			1 -> {
				super.onAdFailedToLoad(error)
				(owner as BridgeInterstitial).listener.onAdFailedToLoad(error.code, error.toString())
			}
			else -> {
				super.onAdFailedToLoad(error)
				(owner as RelayInterstitial).listener.onAdFailedToLoad(error.code, error.toString())
			}
		}
	}
}
