/*
 * Default methods that an ad wrapper inherits to react to show failures and to an ad opening. Each
 * method casts the receiver to AbstractAdWrapper, so only classes extending it can use them. A
 * failed show resets the state to IdleAdState, reports to VendorSelector, and launches reloads on
 * the wrapper's scope. An opened ad marks the wrapper as shown, sends a VIEW event, and logs.
 */
package ads.show

import ads.dto.AdType as AdType2
import ads.dto.EventType
import ads.vendor.AdMessenger
import ads.vendor.VendorSelector
import ads.wrapper.AbstractAdWrapper
import ads.service.AdsService as AdsDebugTools
import ads.service.AdsService
import ads.wrapper.DelayedReloadRoutine
import android.content.Context
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

public interface AdShowHelper {
    fun onAdShowFailed(isPreload: Boolean = true) {
        val wrapper = this as AbstractAdWrapper
        wrapper.state.update { IdleAdState }
        // RewardedAd2 is checked first, so a wrapper implementing both interfaces is reported as
        // REWARDED, and any other wrapper counts as BANNER.
        val adType = if (wrapper is RewardedAd2) AdType2.REWARDED else if (wrapper is InterstitialAd2) AdType2.INTERSTITIAL else AdType2.BANNER
        VendorSelector.onShowFailed(adType, wrapper.vendor)
        if (isPreload) {
            wrapper.scope.launch { wrapper.loadAd() }
        }
        // Launched whether or not isPreload is set; with isPreload true it runs alongside the
        // loadAd launched above.
        wrapper.scope.launch { DelayedReloadRoutine(wrapper, 0)() }
        val name = wrapper.getAdType()
        wrapper.logger.info("$name Ad show failed. ${wrapper.describe()} ")
    }

    fun onAdOpened() {
        val wrapper = this as AbstractAdWrapper
        // The previous value is ignored, so this acts as a plain set to true.
        wrapper.isShown.getAndSet(true)
        if (wrapper is InterstitialAd2) {
            AdsDebugTools.onInterstitialOpened()
        }
        wrapper.sendEvent(EventType.VIEW, null, null, null)
        val name = wrapper.getAdType()
        wrapper.logger.debug { "$name Ad onAdOpened. ${wrapper.describe()} " }
        // The message text is built only when debug messages are on; a price of 250 shows as
        // "$2.5".
        if (AdsService.isDebugMessagesEnabled()) {
            // Price is kept in cents
            AdMessenger.showMessage(GlobalContext.get().get<Context>(), "Showing $name Ad price: \$${wrapper.price / 100.0}")
        }
    }

    /**
     * Passes its arguments to onAdLoadError in the reverse order, with reason first.
     */
    fun showAdWithDefaults(isApiError: Boolean = true, errorReason: String = "") {
        (this as AbstractAdWrapper).onAdLoadError(errorReason, isApiError)
    }

    /**
     * Uses IdleState, not the IdleAdState set after a failed show.
     */
    fun resetState() {
        (this as AbstractAdWrapper).state.update { IdleState }
    }
}
