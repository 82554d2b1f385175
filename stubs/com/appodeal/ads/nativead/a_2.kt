// Stands in for the Appodeal SDK's native ad holder under its renamed name (not served): b the ad,
// d what a tap on it runs, e its show task, f what its close runs.
package com.appodeal.ads.nativead

import com.appodeal.ads.MediaAssets

class a_2(@JvmField val b: Ad) {
    @JvmField
    var d: () -> Unit = {}

    @JvmField
    var e: Any? = null

    @JvmField
    var f: () -> Unit = {}

    class Ad(val mediaAssets: MediaAssets)
}
