// Stands in for OkHttp's Platform logger under its renamed name (app.platform.PlatformLogger): a
// message at a level (4 is INFO, 5 WARN) to the platform log.
package app.platform

import android.util.Log

class PlatformLogger {
    fun log(level: Int, message: String, cause: Throwable?) {
        Log.println(if (level == 5) Log.WARN else Log.INFO, "OkHttp", message + (cause?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    companion object {
        @JvmField
        val current = PlatformLogger()
    }
}
