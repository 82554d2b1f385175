// Stand-in for the Appodeal SDK's response processor under its renamed name (not served); b is
// the one instance.
package com.appodeal.ads.networking.processors

class c_2 private constructor() {
    companion object {
        @JvmField
        val b = c_2()
    }
}
