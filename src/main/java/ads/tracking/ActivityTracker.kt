package ads.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicReference

/**
 * The activity in the foreground, if any: full-screen ads show only over one. Registered on the
 * Application when the ads manager is made.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    val current = AtomicReference<Activity?>(null)

    override fun onActivityResumed(activity: Activity) = current.set(activity)

    override fun onActivityPaused(activity: Activity) {
        current.compareAndSet(activity, null)
    }

    override fun onActivityDestroyed(activity: Activity) {
        current.compareAndSet(activity, null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
