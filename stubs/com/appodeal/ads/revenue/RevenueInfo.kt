// Stand-in for the Appodeal SDK's RevenueInfo (not served): an impression's revenue and currency,
// with its ad type code, demand source and ad unit.
package com.appodeal.ads.revenue

class RevenueInfo(
    @JvmField val revenue: Double = 0.0,
    @JvmField val currency: String = "USD",
    @JvmField val adType: Int = 0,
    @JvmField val demandSource: String = "",
    @JvmField val adUnitName: String = ""
)
