// An ad SDK's logger under its renamed name fu.a_2 (not in the first commit): e writes a message
// under a tag, as an error or as debug output; n logs a caught error.
package fu

import android.util.Log

object a_2 {
    /** Logs a caught error. */
    @JvmStatic
    fun n(error: Throwable) {
        Log.w("AdSdk", error)
    }

    @JvmStatic
    fun e(tag: String, isError: Boolean, message: String) {
        if (isError) Log.e(tag, message) else Log.d(tag, message)
    }
}
