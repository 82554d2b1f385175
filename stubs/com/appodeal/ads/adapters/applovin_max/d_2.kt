// Stand-in for the Appodeal AppLovin MAX adapter's waiting listener under its renamed name (not
// served).
package com.appodeal.ads.adapters.applovin_max

class d_2(@JvmField val b: Listener) {
    fun interface Listener {
        fun onInitializationFinished()
    }
}
