// Stand-in for Media3's HandlerWrapper under its renamed name (Media3 is not served).
package mediautil

import android.os.Handler

class HandlerWrapper(private val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
