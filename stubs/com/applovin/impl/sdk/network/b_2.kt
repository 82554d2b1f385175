// Stand-in for a renamed AppLovin SDK network task (AppLovin is not served): it counts its runs.
package com.applovin.impl.sdk.network

class b_2 {
    var runs = 0

    companion object {
        @JvmStatic
        fun d(task: b_2) {
            task.runs++
        }
    }
}
