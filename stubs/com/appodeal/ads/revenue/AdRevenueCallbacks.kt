// Stand-in for the Appodeal SDK's AdRevenueCallbacks (not served).
package com.appodeal.ads.revenue

fun interface AdRevenueCallbacks {
    fun onAdRevenueReceive(info: RevenueInfo)
}
