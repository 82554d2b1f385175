// Stand-in for androidx.core's ActivityRecreator runnables under their renamed name (androidx.core
// is not served): kind 1 unregisters the recreate's lifecycle callbacks.
package app.ads.wrapper

import android.app.Application

class RecreateTask(val owner: Any?, val flag: Any?, val callbacks: RecreateCallbacks, val kind: Int) : Runnable {
    constructor(kind: Int, callbacks: RecreateCallbacks, token: Any?) : this(token, null, callbacks, kind)

    override fun run() {
        if (kind == 1) (owner as Application).unregisterActivityLifecycleCallbacks(callbacks)
    }
}
