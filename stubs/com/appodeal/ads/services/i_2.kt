// Stand-in for the Appodeal SDK's revenue service under its renamed name (not served): it keeps
// the revenues it was told.
package com.appodeal.ads.services

import com.appodeal.ads.revenue.RevenueInfo

class i_2 {
    val revenues = mutableListOf<RevenueInfo>()
    fun b(info: RevenueInfo) {
        revenues.add(info)
    }
}
