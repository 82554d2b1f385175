// Stand-in for the Appodeal LevelPlay adapter's waiting listener under its renamed name (not
// served).
package com.appodeal.ads.adapters.level_play

class d_2(@JvmField val b: Listener) {
    fun interface Listener {
        fun onInitializationFinished()
    }
}
