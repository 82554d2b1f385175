// WorkManager's ConstraintController and its ConstraintTracker under the renamed names
// tracking.TrackerController and Tracker: listeners under a lock, tracking stops with the last one.
package tracking

class Tracker {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<TrackerListener> = ArrayList()

    @JvmField
    var tracking = true

    fun stopTracking() {
        tracking = false
    }
}

class TrackerController(@JvmField val tracker: Tracker)
