// Stand-in for Sentry's SentryOptions under its renamed name (Sentry is not served): the logger
// (over android.util.Log), the serializer (no events are stored, so it reads nothing), the cache
// directory, the replay options and the persisting scope observer (none), and the default scope
// type and breadcrumb limit that a combined scope reads.
package io.sentry

import io.sentry.cache.e_2
import java.io.Reader

class h5_2 {
    var cacheDirPath: String? = null
    @JvmField val logger = Logger()
    val serializer = Serializer()
    val sessionReplay = ReplayOptions()
    var persistingScopeObserver: e_2? = null
    var defaultScopeType: o3_2 = o3_2.ISOLATION
    var maxBreadcrumbs: Int = 100

    fun getLogger() = logger
    fun getShutdownTimeoutMillis(): Long = 2000L
    fun findPersistingScopeObserver(): e_2? = persistingScopeObserver

    class Logger {
        fun q(level: n4_2, message: String, vararg args: Any?) {
            android.util.Log.println(priority(level), "Sentry", String.format(message, *args))
        }

        fun d(level: n4_2, message: String, error: Throwable?) {
            android.util.Log.println(priority(level), "Sentry", message + (error?.let { ": $it" } ?: ""))
        }

        private fun priority(level: n4_2) = when (level) {
            n4_2.DEBUG -> android.util.Log.DEBUG
            n4_2.INFO -> android.util.Log.INFO
            n4_2.WARNING -> android.util.Log.WARN
            else -> android.util.Log.ERROR
        }
    }

    class Serializer {
        fun b(reader: Reader, type: Class<*>): Any? = null
    }

    class ReplayOptions {
        @JvmField var l = false
    }
}
