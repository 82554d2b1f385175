// Stands in for the Appodeal SDK's log (not served): a logs an event of a subject with its detail,
// log a caught exception.
package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun a(subject: String, event: String, detail: String) {
        android.util.Log.d("Appodeal", "$subject [$event]: $detail")
    }

    /** Logs a caught exception. */
    @JvmStatic
    fun log(error: Throwable) {
        android.util.Log.w("Appodeal", error)
    }
}
