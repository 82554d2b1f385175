// Stands in for the Appodeal IAB adapter's click callback under its renamed name.
package com.appodeal.ads.adapters.iab.utils

interface b_2 {
    fun L(clickListener: a_2)
}
