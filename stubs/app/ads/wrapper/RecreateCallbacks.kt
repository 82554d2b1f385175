// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks under its renamed name
// (androidx.core is not served): watches the activity being recreated.
package app.ads.wrapper

import android.app.Activity
import android.app.Application
import android.os.Bundle

class RecreateCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = activity
    var destroyed = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    /**
     * Does nothing in this stub, unlike androidx, which may queue the stop of the destroyed
     * activity here.
     */
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === currentActivity) {
            currentActivity = null
            destroyed = true
        }
    }
}
