// Stand-in for myTarget's content provider (myTarget is not served): its start.
package com.my.target.common

class MyTargetContentProvider {
    var started = false
    fun a() {
        started = true
    }
}
