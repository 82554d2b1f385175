// Stands in for the Appodeal SDK's ad request under its renamed name (not served): l its ad type,
// j its key, e whether it expired.
package com.appodeal.ads

import com.appodeal.ads.modules.common.internal.adtype.AdType

open class x5_2(private val type: AdType, private val key: String) {
    // The request's state as the mediation answer sets it: G the shown ad, j the waterfall, a and b
    // the profile ids, k the segment, g whether it is sent, h whether a cached ad may serve it.
    @JvmField var G: Any? = null
    @JvmField var j: Any? = null
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var k: Any? = null
    @JvmField var g: Boolean = true
    @JvmField var h: Boolean = false
    var expired = false

    fun l(): AdType = type
    fun j(): String = key
    fun e(): Boolean = expired
}
