// Stands in for the Appodeal SDK's user settings under the renamed name com.appodeal.ads.q2_2: a()
// the instance, f and g the latitude and longitude that the app set (none here).
package com.appodeal.ads

class q2_2 {
    @JvmField
    var f: Float? = null
    @JvmField
    var g: Float? = null

    companion object {
        private val instance = q2_2()

        @JvmStatic
        fun a(): q2_2 = instance
    }
}
