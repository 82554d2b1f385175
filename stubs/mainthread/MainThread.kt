package mainthread

import android.os.Handler
import android.os.Looper

/**
 * Stands in for a renamed SDK helper: a Handler on the main Looper.
 */
object MainThread {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
