// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): an event bus, its event
// (a_2) and its listener (b_2).
package com.applovin.impl.sdk

class c_2 {
    class a_2

    fun interface b_2 {
        fun a(event: a_2)
    }
}
