// Stand-in for the Appodeal SDK's service holder under its renamed name (not served): the
// debug/revenue service, made on first use, the app's revenue callbacks (e, none until set) and
// the cached ad (c, none here).
package com.appodeal.ads

object e0_2 {
    @JvmField
    val d: Lazy<Any> = lazy { y3_2() }

    @JvmField
    var e: com.appodeal.ads.revenue.AdRevenueCallbacks? = null

    @JvmField
    var c: Any? = null
}
