package ads.show

import ads.dto.AdType2
import ads.dto.EventType
import ads.vendor.AdMessenger
import ads.vendor.VendorSelector
import ads.wrapper.AbstractAdWrapper
import adservice.AdsDebugTools
import adservice.AdsService
import android.content.Context
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

public interface AdShowHelper {
    fun onAdShowFailed(isPreload: Boolean = true) {
        // Every implementer must be an AbstractAdWrapper, or this cast throws ClassCastException.
        val wrapper = this as AbstractAdWrapper
        wrapper.state.update { IdleAdState }
        // Any wrapper that is neither rewarded nor interstitial is reported as a banner.
        val adType = if (wrapper is RewardedAd2) AdType2.REWARDED else if (wrapper is InterstitialAd2) AdType2.INTERSTITIAL else AdType2.BANNER
        VendorSelector.onShowFailed(adType, wrapper.vendor)
        if (isPreload) {
            wrapper.preload()
        }
        // The delayed reload is always launched in the wrapper's scope, even when the immediate
        // preload is skipped.
        wrapper.scope.launch { wrapper.reloadWithDelay() }
        val name = wrapper.adTypeName()
        wrapper.logger.info("$name Ad show failed. ${wrapper.adUnitInfo()} ")
    }

    fun onAdOpened() {
        val wrapper = this as AbstractAdWrapper
        wrapper.isShown.getAndSet(true)
        if (wrapper is InterstitialAd2) {
            AdsDebugTools.onInterstitialOpened()
        }
        wrapper.sendEvent(EventType.VIEW, null, null, null)
        val name = wrapper.adTypeName()
        wrapper.logger.debug { "$name Ad onAdOpened. ${wrapper.adUnitInfo()} " }
        // This only runs in debug rounds. A price of 250 cents displays as $2.5.
        if (AdsService.options.isDebugRound) {
            // Price is kept in cents
            AdMessenger.show(GlobalContext.get().get<Context>(), "Showing $name Ad price: \$${wrapper.priceCents / 100.0}")
        }
    }

    fun showAdWithDefaults(isApiError: Boolean = true, errorReason: String = "") {
        (this as AbstractAdWrapper).showAd(errorReason, isApiError)
    }

    fun resetState() {
        (this as AbstractAdWrapper).reset("")
    }
}
