// The Appodeal SDK's context provider under its renamed name (not served): b is the one instance.
package com.appodeal.ads.context

class g_2 private constructor() {
    companion object {
        @JvmField
        val b = g_2()
    }
}
