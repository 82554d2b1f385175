// Stands in for the Appodeal SDK's session manager under its renamed name: the sessions it has
// counted and its sessions interactor (a, set when the SDK starts); b is the one instance.
package com.appodeal.ads.utils.session

class k_2 {
    var sessionCount = 0

    lateinit var a: j

    companion object {
        @JvmField
        val b = k_2()
    }
}
