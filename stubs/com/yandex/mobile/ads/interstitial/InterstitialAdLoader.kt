// Stands in for Yandex Mobile Ads' InterstitialAdLoader (not served): the listener it reports to.
package com.yandex.mobile.ads.interstitial

class InterstitialAdLoader {
    var listener: InterstitialAdLoadListener? = null
        private set

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }
}
