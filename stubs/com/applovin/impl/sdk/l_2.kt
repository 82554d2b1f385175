// Stand-in for a renamed AppLovin SDK task (AppLovin is not served): it counts its runs.
package com.applovin.impl.sdk

class l_2 {
    var runs = 0

    companion object {
        @JvmStatic
        fun b(task: l_2) {
            task.runs++
        }
    }
}
