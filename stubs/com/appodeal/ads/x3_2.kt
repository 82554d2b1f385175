// Stands in for the Appodeal SDK's settings holder under the renamed name com.appodeal.ads.x3_2:
// b.a.g is the flag that turns the location lookup off.
package com.appodeal.ads

import java.util.concurrent.atomic.AtomicBoolean

class x3_2 {
    @JvmField
    val a = Flags()

    class Flags {
        @JvmField
        val g: Any = AtomicBoolean(false)
    }

    companion object {
        @JvmField
        val b = x3_2()
    }
}
