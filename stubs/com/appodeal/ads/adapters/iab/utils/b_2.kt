// The Appodeal SDK's IAB adapter callbacks under their renamed name (not in the first commit): L
// a click event, a() and b() the VAST view's two actions.
package com.appodeal.ads.adapters.iab.utils

interface b_2 {
    fun L(event: a_2)

    fun a()

    fun b()
}
