// Stands in for the Appodeal SDK's revenue info (not served): an impression's ad type code, demand
// source, ad unit and revenue.
package com.appodeal.ads.revenue

class RevenueInfo(
    @JvmField val adType: Int,
    @JvmField val demandSource: String,
    @JvmField val adUnitName: String,
    @JvmField val revenue: Double
)
