// An ad SDK's logger (and WorkManager's Logger) under the renamed name logging.Logger: messages go to the Android log.
package logging

import android.util.Log

object Logger {
    /** WorkManager's Logger.get() role: this same logger. */
    @JvmStatic
    fun get(): Logger = this

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e("Logger", throwable.message, throwable)
    }
}
