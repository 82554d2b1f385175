// Stand-in for AppLovin MAX's full-screen ad (AppLovin is not served): its destroy steps.
package com.applovin.impl.mediation.ads

class MaxFullscreenAdImpl {
    var destroyed = false

    class b_2(@JvmField val ad: MaxFullscreenAdImpl) {
        companion object {
            @JvmStatic
            fun d(task: b_2) = i(task.ad)
        }
    }

    companion object {
        @JvmStatic
        fun i(ad: MaxFullscreenAdImpl) {
            ad.destroyed = true
        }
    }
}
