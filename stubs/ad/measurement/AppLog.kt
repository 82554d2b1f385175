// Stands in for an ad SDK's renamed logger (not served): writes to the platform log under one tag.
package ad.measurement

import android.util.Log

object AppLog {
    private const val TAG = "AdSdk"

    @JvmStatic
    fun error(message: String, cause: Throwable?) {
        Log.e(TAG, message, cause)
    }

    @JvmStatic
    fun warn(message: String, cause: Throwable?) {
        Log.w(TAG, message, cause)
    }

    @JvmStatic
    fun debug(message: String, cause: Throwable?) {
        Log.d(TAG, message, cause)
    }

    @JvmStatic
    @JvmOverloads
    fun d(message: String, cause: Throwable? = null) {
        Log.d(TAG, message, cause)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logWithCause(message: String, cause: Throwable?) {
        Log.i(TAG, message, cause)
    }
}
