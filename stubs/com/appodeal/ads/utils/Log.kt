// Stands in for the Appodeal SDK's log (not served), over android.util.Log: a (log, debug) logs an
// event of a subject with its detail; log an error, or an event at a level.
package com.appodeal.ads.utils

object Log {
    enum class LogLevel { none, debug, verbose }

    @JvmStatic
    fun a(subject: String, event: String, detail: String) {
        android.util.Log.d("Appodeal", "$subject [$event]: $detail")
    }

    @JvmStatic
    fun log(subject: String, event: String, detail: String) = a(subject, event, detail)

    @JvmStatic
    fun debug(subject: String, event: String, detail: String) = a(subject, event, detail)

    @JvmStatic
    fun log(error: Throwable) {
        android.util.Log.w("Appodeal", error)
    }

    @JvmStatic
    fun log(tag: String, event: String, level: LogLevel) {
        android.util.Log.v("Appodeal", "[$level] $tag: $event")
    }
}
