// The Appodeal SDK's Yandex interstitial under its renamed name (not in the first commit): b the
// loaded Yandex ad.
package com.appodeal.ads.adapters.yandex.interstitial

class b_2 {
    @JvmField var b: com.yandex.mobile.ads.interstitial.InterstitialAd? = null
}
