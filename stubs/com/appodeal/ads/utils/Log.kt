// Stand-in for the Appodeal SDK's log (not served), over android.util.Log.
package com.appodeal.ads.utils

object Log {
    enum class LogLevel { none, debug, verbose }

    @JvmStatic
    fun log(error: Throwable) {
        android.util.Log.w("Appodeal", error)
    }

    @JvmStatic
    fun log(tag: String, event: String, level: LogLevel) {
        android.util.Log.v("Appodeal", "[$level] $tag: $event")
    }
}
