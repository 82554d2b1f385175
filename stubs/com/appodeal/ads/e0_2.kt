// Stand-in for the Appodeal SDK's service holder under its renamed name (not served): the
// debug/revenue service, made on first use, and the app's revenue callbacks (e, none until set).
package com.appodeal.ads

object e0_2 {
    @JvmField
    val d: Lazy<Any> = lazy { y3_2() }

    @JvmField
    var e: com.appodeal.ads.revenue.AdRevenueCallbacks? = null
}
