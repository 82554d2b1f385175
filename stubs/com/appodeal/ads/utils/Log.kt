// Stands in for the Appodeal SDK's log (not served): a logs an event of a subject with its detail.
package com.appodeal.ads.utils

object Log {
    @JvmStatic
    fun a(subject: String, event: String, detail: String) {
        android.util.Log.d("Appodeal", "$subject [$event]: $detail")
    }
}
