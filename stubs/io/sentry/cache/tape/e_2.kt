// Stand-in for Sentry's tape ObjectQueue under its renamed name (Sentry is not served), in memory.
package io.sentry.cache.tape

class e_2 {
    val items = mutableListOf<Any?>()
    fun clear() = items.clear()
}
