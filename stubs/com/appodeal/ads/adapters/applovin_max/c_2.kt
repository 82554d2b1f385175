// Stand-in for the Appodeal AppLovin MAX adapter's start state under its renamed name (not
// served): the listeners waiting for the start, and its started and starting flags.
package com.appodeal.ads.adapters.applovin_max

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

class c_2 {
    @JvmField val a = MutableStateFlow<List<d_2>>(emptyList())
    @JvmField val b = AtomicBoolean(false)
    @JvmField val c = AtomicBoolean(false)
}
