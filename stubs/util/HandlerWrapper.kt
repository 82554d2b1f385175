// Media3's HandlerWrapper: posts runnables to a handler.
package util

import android.os.Handler

class HandlerWrapper(private val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
