// Stand-in for Sentry's PersistingScopeObserver under its renamed name (Sentry is not served): its
// options, its breadcrumb queue, and the values it stored by file name (kept in memory).
package io.sentry.cache

import io.sentry.h5_2

class e_2(@JvmField val a: h5_2) {
    @JvmField val b = Queue()
    val stored = mutableMapOf<String, Any?>()

    fun g(options: h5_2, fileName: String, type: Class<*>): Any? = stored[fileName]?.takeIf { type.isInstance(it) }

    class Queue {
        private val queue = io.sentry.cache.tape.e_2()
        fun a(): Any = queue
    }
}
