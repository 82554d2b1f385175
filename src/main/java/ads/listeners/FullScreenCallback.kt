/*
 * Routes AdMob full-screen content callbacks by the variant number: 0 casts the owner to
 * FirebaseIdProvider, 1 to Pausable, 2 and 3 to the bridge interstitial and rewarded types, and 4
 * and 5 to the relay ones. Variants 0 and 1 report through FullScreenAdEvents or the provider
 * without calling the base class; 2 to 5 run the base method first and then the owner's listener,
 * with dismissed mapped to onAdClosed and showed to onAdOpened. The else branch differs by method:
 * in clicked, failed-to-show and impression it only runs the base method, so variant 1 forwards
 * nothing there, while in dismissed and showed it casts the owner to RelayRewarded.
 */
package ads.listeners

import ads.bridge.BridgeInterstitial
import ads.bridge.BridgeRewarded
import ads.core.FullScreenAdEvents
import ads.show.Pausable
import ads.relay.RelayInterstitial
import ads.relay.RelayRewarded
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(
	private val owner: Any,
	private val variant: Int
) : FullScreenContentCallback() {
	override fun onAdClicked() {
		when (variant) {
			// Variant 0 passes the click straight to the provider, with no base call.
			0 -> (owner as FirebaseIdProvider).onAdClicked()
			2 -> {
				super.onAdClicked()
				(owner as BridgeInterstitial).listener.onAdClicked()
			}
			3 -> {
				super.onAdClicked()
				(owner as BridgeRewarded).listener.onAdClicked()
			}
			4 -> {
				super.onAdClicked()
				(owner as RelayInterstitial).listener.onAdClicked()
			}
			5 -> {
				super.onAdClicked()
				(owner as RelayRewarded).listener.onAdClicked()
			}
			else -> {
				super.onAdClicked()
			}
		}
	}

	override fun onAdDismissedFullScreenContent() {
		when (variant) {
			0 -> FullScreenAdEvents.reportDismissed(owner as FirebaseIdProvider)
			1 -> FullScreenAdEvents.reportDismissed(owner as Pausable)
			2 -> {
				super.onAdDismissedFullScreenContent()
				(owner as BridgeInterstitial).listener.onAdClosed()
			}
			3 -> {
				super.onAdDismissedFullScreenContent()
				(owner as BridgeRewarded).listener.onAdClosed()
			}
			4 -> {
				super.onAdDismissedFullScreenContent()
				(owner as RelayInterstitial).listener.onAdClosed()
			}
			else -> {
				super.onAdDismissedFullScreenContent()
				(owner as RelayRewarded).listener.onAdClosed()
			}
		}
	}

	override fun onAdFailedToShowFullScreenContent(error: AdError) {
		when (variant) {
			0 -> FullScreenAdEvents.reportShowError(owner as FirebaseIdProvider)
			// The failure is passed on as the numeric code plus error.toString(), rather than the
			// message alone.
			2 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(owner as BridgeInterstitial).listener.onAdFailedToShow(error.code, error.toString())
			}
			3 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(owner as BridgeRewarded).listener.onAdFailedToShow(error.code, error.toString())
			}
			4 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(owner as RelayInterstitial).listener.onAdFailedToShow(error.code, error.toString())
			}
			5 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(owner as RelayRewarded).listener.onAdFailedToShow(error.code, error.toString())
			}
			else -> {
				super.onAdFailedToShowFullScreenContent(error)
			}
		}
	}

	override fun onAdImpression() {
		when (variant) {
			// Variant 0 records the impression through the provider's own hook instead of
			// FullScreenAdEvents.
			0 -> (owner as FirebaseIdProvider).analyticsImpression()
			2 -> {
				super.onAdImpression()
				(owner as BridgeInterstitial).listener.onAdImpression()
			}
			3 -> {
				super.onAdImpression()
				(owner as BridgeRewarded).listener.onAdImpression()
			}
			4 -> {
				super.onAdImpression()
				(owner as RelayInterstitial).listener.onAdImpression()
			}
			5 -> {
				super.onAdImpression()
				(owner as RelayRewarded).listener.onAdImpression()
			}
			else -> {
				super.onAdImpression()
			}
		}
	}

	override fun onAdShowedFullScreenContent() {
		when (variant) {
			// Only variants 0 and 1 report the show to FullScreenAdEvents; the dismissed callback
			// has the same split.
			0 -> FullScreenAdEvents.reportShown(owner as FirebaseIdProvider)
			1 -> FullScreenAdEvents.reportShown(owner as Pausable)
			2 -> {
				super.onAdShowedFullScreenContent()
				(owner as BridgeInterstitial).listener.onAdOpened()
			}
			3 -> {
				super.onAdShowedFullScreenContent()
				(owner as BridgeRewarded).listener.onAdOpened()
			}
			4 -> {
				super.onAdShowedFullScreenContent()
				(owner as RelayInterstitial).listener.onAdOpened()
			}
			else -> {
				super.onAdShowedFullScreenContent()
				(owner as RelayRewarded).listener.onAdOpened()
			}
		}
	}
}
