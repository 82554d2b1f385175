// Stands in for the Appodeal SDK's cached-ad holder under the renamed name com.appodeal.ads.e0_2:
// c the cached ad, none here.
package com.appodeal.ads

object e0_2 {
    @JvmField
    var c: Any? = null
}
