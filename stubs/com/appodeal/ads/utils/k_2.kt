// Stand-in for a renamed Appodeal SDK task (not served): it counts its runs.
package com.appodeal.ads.utils

class k_2 {
    var runs = 0
    fun d() {
        runs++
    }
}
