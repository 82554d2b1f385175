// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (an AAR, not on the
// class path): the lifecycle of the whole process, moved by its activities as the real one is:
// ON_START/ON_RESUME when the first activity starts/resumes, ON_PAUSE/ON_STOP when the last one
// pauses/stops. It follows the activities of the running Application from its first use.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {

    private val registry = LifecycleRegistry(this)

    /** The registry and the "pause sent" flag under the renamed names that Sentry's task uses. */
    val c: LifecycleRegistry get() = registry
    @JvmField var b = false
    private var started = 0
    private var resumed = 0

    override val lifecycle: Lifecycle
        get() = registry

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }

        override fun onActivityResumed(activity: Activity) {
            if (resumed++ == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumed > 0 && --resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }

        override fun onActivityStopped(activity: Activity) {
            if (started > 0 && --started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    companion object {
        private var instance: ProcessLifecycleOwner? = null
        private var application: Application? = null

        /** The process's owner, following the current Application's activities. */
        @JvmStatic
        @Synchronized
        fun get(): ProcessLifecycleOwner {
            val current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
            if (instance == null || current !== application) {
                instance = ProcessLifecycleOwner().also { owner ->
                    current?.registerActivityLifecycleCallbacks(owner.callbacks)
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                }
                application = current
            }
            return instance!!
        }
    }
}
