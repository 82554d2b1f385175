// Stands in for Yandex Mobile Ads' loaded interstitial (not served): its ad unit.
package com.yandex.mobile.ads.interstitial

class InterstitialAd(val adUnitId: String)
