// Stands in for BidMachine's renamed task queue (not served): posts a task to the main thread.
package core

import android.os.Handler
import android.os.Looper

object TaskQueue {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
