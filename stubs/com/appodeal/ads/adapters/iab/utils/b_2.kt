// Stand-in for a renamed Appodeal IAB adapter task (not served): it counts its runs.
package com.appodeal.ads.adapters.iab.utils

class b_2 {
    var runs = 0
    fun b() {
        runs++
    }
}
