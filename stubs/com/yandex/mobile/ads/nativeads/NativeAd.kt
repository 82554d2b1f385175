// Stands in for Yandex Mobile Ads' loaded native ad (not served): its ad unit.
package com.yandex.mobile.ads.nativeads

class NativeAd(val adUnitId: String)
