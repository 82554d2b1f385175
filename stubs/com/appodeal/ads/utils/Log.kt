// Stands in for the Appodeal SDK's log (not served): a (log, debug) logs an event of a subject with its detail, log(e) an error.
package com.appodeal.ads.utils

object Log {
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
}
