// An ad SDK's logger under the renamed name logging.Logger: errors go to the Android log.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e("Logger", throwable.message, throwable)
    }
}
