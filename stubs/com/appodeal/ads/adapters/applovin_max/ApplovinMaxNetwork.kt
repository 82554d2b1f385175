// Stands in for the Appodeal SDK's AppLovin MAX network adapter (not served); a() makes one.
package com.appodeal.ads.adapters.applovin_max

class ApplovinMaxNetwork {
    companion object {
        @JvmStatic
        fun a(): ApplovinMaxNetwork = ApplovinMaxNetwork()
    }
}
