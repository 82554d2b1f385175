// Stands in for the Appodeal SDK's ad request under its renamed name (not served): l its ad type,
// j its key, e whether it expired.
package com.appodeal.ads

import com.appodeal.ads.modules.common.internal.adtype.AdType

open class x5_2(private val type: AdType, private val key: String) {
    var expired = false

    fun l(): AdType = type
    fun j(): String = key
    fun e(): Boolean = expired
}
