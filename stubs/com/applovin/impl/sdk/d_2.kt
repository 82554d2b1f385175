// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): it keeps the events posted
// to it.
package com.applovin.impl.sdk

class d_2 {
    val events = mutableListOf<c_2.a_2>()

    companion object {
        @JvmStatic
        fun b(target: d_2, event: c_2.a_2) {
            target.events.add(event)
        }
    }
}
