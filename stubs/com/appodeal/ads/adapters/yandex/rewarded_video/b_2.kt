// Stands in for the Appodeal Yandex adapter's rewarded ad holder under its renamed name: b is the
// loaded ad.
package com.appodeal.ads.adapters.yandex.rewarded_video

import com.yandex.mobile.ads.rewarded.RewardedAd

class b_2 {
    @JvmField
    var b: RewardedAd? = null
}
