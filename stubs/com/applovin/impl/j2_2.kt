// Stand-in for a renamed AppLovin SDK class (AppLovin is not served): a consent flow step's callback.
package com.applovin.impl

fun interface j2_2 {
    fun a(data: d2_2?)
}
