// Stand-in for a renamed AppLovin SDK task (AppLovin is not served): it counts its runs.
package com.applovin.impl.sdk

class b_2 {
    var runs = 0

    companion object {
        @JvmStatic
        fun a(task: b_2) {
            task.runs++
        }
    }
}
