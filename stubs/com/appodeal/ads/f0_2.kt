// Stand-in for the Appodeal SDK's reload-after-failure task under its renamed name (not served):
// its ad controller, with the current ad unit, the load, and the retry delay y with its two growth
// factors (w after a priced load, x otherwise).
package com.appodeal.ads

import android.content.Context

class f0_2(private val controller: Controller) {
    fun a(): Controller = controller

    class Controller {
        @JvmField var y = 3000
        @JvmField var w = 1.5
        @JvmField var x = 2.0
        var adUnit: x5_2? = null
        var lastPrice = 0.0
        var loads = 0

        fun t(): x5_2? = adUnit
        fun v(): Double = lastPrice
        fun p(context: Context) {
            loads++
        }
    }
}
