// Stands in for the Appodeal SDK's segment manager under the renamed name
// com.appodeal.ads.segments.o_2: c() the current segment, a its id, b its rules (v whether an ad
// type is disabled).
package com.appodeal.ads.segments

import com.appodeal.ads.modules.common.internal.adtype.AdType

class o_2 {
    @JvmField
    val a: Long = -1L
    @JvmField
    val b = Rules()

    class Rules {
        fun v(type: AdType?): Boolean = false
    }

    companion object {
        private val current = o_2()

        @JvmStatic
        fun c(): o_2 = current
    }
}
