// Stands in for the Appodeal SDK's native-ad view helper under its renamed name: the owner of a
// native ad view's registration, its context.
package com.appodeal.ads

import com.appodeal.ads.nativead.NativeAdView

object v2_2 {
    fun a(adView: NativeAdView): Any? = adView.context
}
