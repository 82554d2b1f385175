// Stand-in for Sentry's ActivityFramesTracker under its renamed name (Sentry is not served): with
// no frame metrics here it is not available; its lock, start counts and measurements.
package frames

import io.sentry.android.core.c_2
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class FramesTracker {
    val lock: Any = io.sentry.util.a_2()
    val startCounts: Any = WeakHashMap<Any?, Any?>()
    val measurements: Any = ConcurrentHashMap<Any?, Any?>()

    fun isAvailable(): Boolean = false
    fun runSafely(task: Runnable, tag: Any?) = task.run()
    fun currentCounts(): c_2? = null
}
