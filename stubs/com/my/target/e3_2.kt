// Stand-in for a renamed myTarget SDK class (myTarget is not served): a task, and its nested task
// (b_2), that count their runs.
package com.my.target

open class e3_2 {
    var runs = 0
    fun g() {
        runs++
    }

    class b_2 {
        var runs = 0
        fun d() {
            runs++
        }
    }
}
