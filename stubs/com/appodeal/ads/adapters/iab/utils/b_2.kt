// Stands in for the Appodeal IAB adapter's click callback under its renamed name; b is the task that
// a posted runner runs on it (nothing to do without an IAB ad).
package com.appodeal.ads.adapters.iab.utils

interface b_2 {
    fun L(clickListener: a_2)

    fun b() = Unit
}
