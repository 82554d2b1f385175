package com.explorestack.iab.mraid

import com.appodeal.ads.InterstitialCallbacks
import providers.AppodealInterstitialAdProvider

/**
 * Stands in for a renamed merged class of the Appodeal SDK (com.explorestack.iab.mraid.b0_2, not
 * in the first commit): as a type, the IAB MRAID controller; with kind 9, the Appodeal interstitial
 * callbacks that the app registers for its AppodealInterstitialAdProvider, which hand each event
 * to the provider's ad wrapper.
 */
class b0_2() : InterstitialCallbacks {
    private var provider: AppodealInterstitialAdProvider? = null

    constructor(provider: Any?, kind: Int) : this() {
        if (kind == 9) this.provider = provider as AppodealInterstitialAdProvider
    }

    override fun onInterstitialLoaded(isPrecache: Boolean) {
        provider?.onAdLoaded("IsPreCache:$isPrecache")
    }

    override fun onInterstitialFailedToLoad() {
        provider?.onAdLoadError("", false)
    }

    override fun onInterstitialShown() {
        provider?.onShown()
    }

    override fun onInterstitialShowFailed() {
        provider?.onShowFailed()
    }

    override fun onInterstitialClicked() {
        provider?.onAdClicked()
    }

    override fun onInterstitialClosed() {
        provider?.onClosed()
    }

    override fun onInterstitialExpired() {
        provider?.onExpired()
    }
}
