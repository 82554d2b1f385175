// Stands in for the Appodeal SDK's request-data builder under the renamed name com.appodeal.ads.d_2:
// a the ad request, b its ad type's unit.
package com.appodeal.ads

class d_2 {
    @JvmField
    var a: x5_2? = null
    @JvmField
    var b: q_2? = null
}
