// Stand-in for the Appodeal SDK's RevenueInfo (not served).
package com.appodeal.ads.revenue

class RevenueInfo(@JvmField val revenue: Double = 0.0, @JvmField val currency: String = "USD")
