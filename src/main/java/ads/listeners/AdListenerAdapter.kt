/*
 * Forwards AdMob banner listener callbacks to one of three owner types, chosen by the variant
 * number given at construction: 0 treats the owner as an AdMobBannerAd and acts on it directly, 1
 * as a BridgeBanner and any other value as a RelayBanner. For 1 and any other value, every
 * callback first runs the base AdListener method and then calls the matching method on the owner's
 * listener. The owner is held as Any and cast on each callback, so a variant that does not match
 * the owner's real type throws ClassCastException at the first callback.
 */
package ads.listeners

import ads.bridge.BridgeBanner
import ads.show.AdState as AllowedTimeState
import ads.core.ClosedState
import ads.relay.RelayBanner
import app.logging.LogLevel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdListenerAdapter(
	private val owner: Any,
	private val variant: Int
) : AdListener() {

	override fun onAdClicked() {
		when (variant) {
			// Variant 0 hands the click to the banner itself and skips the base AdListener call.
			0 -> (owner as AdMobBannerAd).onAdClicked()

			1 -> {
				super.onAdClicked()
				(owner as BridgeBanner).listener.onAdClicked()
			}

			else -> {
				super.onAdClicked()
				(owner as RelayBanner).listener.onAdClicked()
			}
		}
	}

	override fun onAdClosed() {
		when (variant) {
			0 -> {
				val banner = owner as AdMobBannerAd
				var oldValue: AllowedTimeState
				var newValue: AllowedTimeState
				// Loops until compareAndSet succeeds, so ClosedState is written even if another
				// thread changes state between the read and the write.
				do {
					oldValue = banner.state.value
					newValue = ClosedState
				} while (!banner.state.compareAndSet(oldValue, newValue))
				val logger = AdMobBannerAd.logger
				val message = "onAdClosed called. " + banner.describe()
				val tag = logger.tag
				val level = LogLevel.Debug
				// Only written when the configured level lets debug output through.
				if (logger.config.minSeverity.compareTo(level) <= 0) {
					logger.log(level, tag, message, null)
				}
			}

			1 -> {
				super.onAdClosed()
				(owner as BridgeBanner).listener.onAdClosed()
			}

			else -> {
				super.onAdClosed()
				(owner as RelayBanner).listener.onAdClosed()
			}
		}
	}

	override fun onAdFailedToLoad(error: LoadAdError) {
		when (variant) {
			0 -> {
				val banner = owner as AdMobBannerAd
				// The AdMob message gets an "Err: " prefix and is passed with false; this path
				// makes no base call and removes no view.
				banner.onAdLoadError("Err: " + error.message, false)
			}

			1 -> {
				super.onAdFailedToLoad(error)
				val owner = owner as BridgeBanner
				val adView = owner.loader
				val view = adView.container
				// The AdView is removed from its container only when both are non-null; the
				// listener is told about the failure in every case.
				if (view != null) {
					val adViewObj = adView.adView
					if (adViewObj != null) {
						view.removeView(adViewObj)
					}
				}
				owner.listener.onAdFailedToLoad(error.getCode(), error.getMessage())
			}

			else -> {
				super.onAdFailedToLoad(error)
				val owner = owner as RelayBanner
				val adView = owner.loader
				val view = adView.container
				if (view != null) {
					val adViewObj = adView.adView
					if (adViewObj != null) {
						view.removeView(adViewObj)
					}
				}
				owner.listener.onAdFailedToLoad(error.getCode(), error.getMessage())
			}
		}
	}

	override fun onAdImpression() {
		when (variant) {
			0 -> (owner as AdMobBannerAd).onAdImpression()

			1 -> {
				super.onAdImpression()
				(owner as BridgeBanner).listener.onAdImpression()
			}

			else -> {
				super.onAdImpression()
				(owner as RelayBanner).listener.onAdImpression()
			}
		}
	}

	override fun onAdLoaded() {
		when (variant) {
			0 -> {
				val banner = owner as AdMobBannerAd
				// If responseInfo or its adapter class name is null, the result is an empty
				// string; otherwise only the simple class name is kept, so x.y.FooAdapter becomes
				// "Mediation: FooAdapter".
				val responseInfo = banner.view.responseInfo
				val mediation = responseInfo?.mediationAdapterClassName?.let { adapterClassName ->
					"Mediation: " + adapterClassName.substringAfterLast(".")
				}
				banner.onAdLoaded(mediation ?: "")
				// The timestamp is set after banner.onAdLoaded returns, so that call still sees
				// the earlier value.
				banner.loadStartTime = System.currentTimeMillis()
			}

			1 -> {
				super.onAdLoaded()
				(owner as BridgeBanner).listener.onAdLoaded()
			}

			else -> {
				super.onAdLoaded()
				(owner as RelayBanner).listener.onAdLoaded()
			}
		}
	}

	override fun onAdOpened() {
		when (variant) {
			0 -> {
				val banner = owner as AdMobBannerAd
				val logger = AdMobBannerAd.logger
				val message = "onAdOpened called. " + banner.describe()
				val tag = logger.tag
				val level = LogLevel.Debug
				if (logger.config.minSeverity.compareTo(level) <= 0) {
					logger.log(level, tag, message, null)
				}
			}

			1 -> {
				super.onAdOpened()
				(owner as BridgeBanner).listener.onAdOpened()
			}

			else -> {
				super.onAdOpened()
				(owner as RelayBanner).listener.onAdOpened()
			}
		}
	}
}
