package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.Logger2
import app.ui4.SpeedCardUtils

/** A base class for tracking ad activities. */
abstract class AdActivityTracker(
    adActivityClazz: List<Class<*>>,
    logTag: String?,
) : Application.ActivityLifecycleCallbacks {
    val logger by lazy { Logger2(tag = logTag.orEmpty()) }

    /** List of classes – showing Ad activities. */
    protected val adActivityClasses = adActivityClazz

    /** Set to `true` when one of [adActivityClasses] is started,
     * and back to `false` when it is destroyed. */
    @Volatile
    var adActivityOpened = false

    /** Invoked once when an activity of [adActivityClasses] is destroyed, then cleared. */
    @Volatile
    var onAdClosed: (() -> Unit)? = null

    /**
     * Final, so subclasses cannot change how the opened flag and the close callback are kept in
     * step with these lifecycle events.
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logger.info("onActivityCreated: $activity")
    }

    final override fun onActivityStopped(activity: Activity) {
        logger.debug("onActivityStopped: $activity")
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        logger.debug("onActivitySaveInstanceState: $activity")

    final override fun onActivityResumed(activity: Activity) {
        logger.debug("onActivityResumed: $activity")
    }

    final override fun onActivityPaused(activity: Activity) {
        logger.debug("onActivityPaused: $activity")
    }

    final override fun onActivityDestroyed(activity: Activity) {
        logger.info("onActivityDestroyed: $activity")
        // The flag is shared by all listed classes, so destroying any one ad activity clears it.
        if (SpeedCardUtils.isInstanceOfAny(activity, adActivityClasses)) {
            adActivityOpened = false
            // Runs at most once per assignment. It is cleared after it returns, so a callback
            // assigned from inside it is cleared too. If it throws, it stays set.
            onAdClosed?.let {
                it.invoke()
                onAdClosed = null
            }
        }
    }

    final override fun onActivityStarted(activity: Activity) {
        logger.debug("onActivityStarted: $activity")
        // Set on start rather than create, so the flag is raised again when a stopped ad activity
        // starts again.
        if (SpeedCardUtils.isInstanceOfAny(activity, adActivityClasses)) {
            // The current implementation doesn't give possibility to distinguish adActivity-s by IDs
            adActivityOpened = true
            logger.info("AdActivityOpened: $activity")
        }
    }
}
