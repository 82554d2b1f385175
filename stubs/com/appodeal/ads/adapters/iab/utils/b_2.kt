// Stands in for the Appodeal IAB adapter's click callback under its renamed name: L a click with
// its listener, a() and b() the two actions that a VAST view's callback asks for.
package com.appodeal.ads.adapters.iab.utils

interface b_2 {
    fun L(clickListener: a_2)

    fun a()

    fun b()
}
