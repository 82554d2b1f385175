// Stands in for Yandex Mobile Ads' RewardedAdLoader (not served): the listener it reports to.
package com.yandex.mobile.ads.rewarded

class RewardedAdLoader {
    var listener: RewardedAdLoadListener? = null
        private set

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }
}
