// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): a consent flow step and its
// listener (a_2).
package com.applovin.impl

class k2_2 {
    fun interface a_2 {
        fun a(data: d2_2?, callback: j2_2?)
    }
}
