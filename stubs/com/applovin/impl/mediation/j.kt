// A merged compiled Runnable under the renamed name com.applovin.impl.mediation.j; kind 8 lays a
// text out ahead of time on a background executor (Compose's text prefetch). The view stand-in
// lays out no Compose text, so there is nothing to prefetch.
package com.applovin.impl.mediation

class j(
    @JvmField val style: Any?,
    @JvmField val layoutDirection: Any?,
    @JvmField val placeholders: List<*>?,
    @JvmField val text: Any?,
    @JvmField val density: Any?,
    @JvmField val fontResolver: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() = Unit
}
