// WorkManager's Logger under the renamed name app.worker.WorkLogger: the shared logger (get) and
// its levels, to android.util.Log.
package app.worker

import android.util.Log

class WorkLogger private constructor() {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    companion object {
        private val instance = WorkLogger()

        @JvmStatic
        fun get(): WorkLogger = instance
    }
}
