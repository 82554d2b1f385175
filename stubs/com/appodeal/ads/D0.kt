// An Appodeal SDK check under its renamed name com.appodeal.ads.D0 (not served), plain: whether an
// ad request of an ad type has its ad loaded.
package com.appodeal.ads

object D0 {
    @JvmStatic
    fun a(adType: q_2, request: x5_2, index: Int, loaded: Boolean): Boolean = loaded
}
