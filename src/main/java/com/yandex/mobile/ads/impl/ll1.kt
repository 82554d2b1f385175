/*
 * Wraps another ul1 and remembers each value it returns. Calling a with null switches reads to a
 * cb0 built from the last value; any non-null argument switches back.
 */
package com.yandex.mobile.ads.impl

import u5.i0_2

internal class ll1(
    private val progressProvider: ul1
) : ul1, oi1 {

    private var c: cb0? = null
    private var b: vh1 = vh1.a_2.a()

    override fun a(): vh1 {
        val provider = c ?: progressProvider
        val progress = provider.a()
        this.b = progress

        return progress
    }

    override fun a(overrideProvider: i0_2?) {
        this.c = if (overrideProvider == null) cb0(b) else null
    }
}
