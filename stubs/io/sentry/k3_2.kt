// Stands in for Sentry's breadcrumb queue factory under its renamed name io.sentry.k3_2: a(max) is a
// queue that keeps the newest max entries.
package io.sentry

import java.util.ArrayDeque
import java.util.Queue

object k3_2 {
    @JvmStatic
    fun a(max: Int): Queue<Any?> = object : ArrayDeque<Any?>() {
        override fun addLast(e: Any?) {
            if (max <= 0) return
            if (size >= max) pollFirst()
            super.addLast(e)
        }
    }
}
