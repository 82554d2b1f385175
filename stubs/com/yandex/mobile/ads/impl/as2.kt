// A renamed merged log message of an ad SDK (com.yandex.mobile.ads.impl.as2, not in the first
// commit): kind 2 the delay before a waterfall loader loads its next ad unit.
package com.yandex.mobile.ads.impl

class as2(private val target: Any?, private val delay: Long, private val kind: Int) : functions.Supplier<String> {
    override fun get(): String = "Load next ad unit in $delay ms (kind $kind)"
}
