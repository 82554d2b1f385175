// Stands in for Yandex Mobile Ads' RewardedAd (not served): a loaded ad of an ad unit.
package com.yandex.mobile.ads.rewarded

class RewardedAd(val adUnitId: String)
