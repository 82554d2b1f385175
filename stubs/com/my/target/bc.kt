// Stand-in for a renamed myTarget SDK class (myTarget is not served): a task that counts its runs.
package com.my.target

open class bc {
    var runs = 0
    fun b() {
        runs++
    }
}
