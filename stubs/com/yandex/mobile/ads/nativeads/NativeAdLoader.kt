// Stands in for Yandex Mobile Ads' native loader (not served): the listener that it reports to.
package com.yandex.mobile.ads.nativeads

class NativeAdLoader {
    var listener: NativeAdLoadListener? = null
        private set

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }
}
