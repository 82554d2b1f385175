// Stands in for an ad SDK's renamed logger (ra.u4_2), which the first commit lacks: a message
// and its throwable go to the Android log.
package ra

import android.util.Log

object u4_2 {
    @JvmStatic
    fun a(message: String, throwable: Throwable?) {
        Log.w("AdSdk", message, throwable)
    }
}
