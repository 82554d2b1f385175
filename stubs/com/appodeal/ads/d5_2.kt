// Stand-in for the Appodeal SDK's ad object under its renamed name (not served): its load (the
// placeholder loads at once) and destroy.
package com.appodeal.ads

import com.appodeal.ads.context.g_2

class d5_2 {
    var destroyed = false
    var loaded = false

    fun i() {
        destroyed = true
    }

    fun c(context: g_2, adUnit: x5_2, callback: j1_2) {
        loaded = true
    }
}
