// Stands in for Yandex Mobile Ads' InterstitialAd (not served): a loaded ad of an ad unit.
package com.yandex.mobile.ads.interstitial

class InterstitialAd(val adUnitId: String)
