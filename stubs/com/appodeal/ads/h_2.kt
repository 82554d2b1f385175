// Stand-in for the Appodeal SDK's ad-object loader under its renamed name (not served): the ad
// object, its ad unit, and the load error it reports.
package com.appodeal.ads

import com.appodeal.ads.networking.LoadingError

class h_2(@JvmField val e: Any?, @JvmField val c: Any?) {
    var error: LoadingError? = null

    fun a(error: LoadingError) {
        this.error = error
    }
}
