// Stands in for Media3's MediaItem and Timeline (with its Window and Period) under their renamed
// names: a timeline lists windows and the periods they hold; positions are in microseconds and
// TIME_UNSET (Long.MIN_VALUE + 1) marks an unknown one.
package player

import android.util.Pair

open class MediaItem(@JvmField val mediaId: String)

class TimelineWindow {
    @JvmField var uid: Any? = null
    @JvmField var mediaItem: MediaItem? = null
    @JvmField var defaultPositionUs = 0L
    @JvmField var firstPeriodIndex = 0

    companion object {
        @JvmField val SINGLE_WINDOW_UID = Any()
    }
}

class TimelinePeriod {
    @JvmField var uid: Any? = null
    @JvmField var windowIndex = 0
    @JvmField var durationUs = Timeline.TIME_UNSET
    @JvmField var positionInWindowUs = 0L
}

abstract class Timeline {
    abstract fun getWindowCount(): Int

    abstract fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow

    abstract fun getPeriodCount(): Int

    abstract fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod

    abstract fun getIndexOfPeriod(uid: Any?): Int

    fun isEmpty(): Boolean = getWindowCount() == 0

    fun getWindow(windowIndex: Int, window: TimelineWindow): TimelineWindow = getWindow(windowIndex, window, 0L)

    fun getPeriodByUid(uid: Any?, period: TimelinePeriod): TimelinePeriod = getPeriod(getIndexOfPeriod(uid), period, true)

    /** The period that holds a window position, and the position within that period. */
    fun getPeriodPositionUs(window: TimelineWindow, period: TimelinePeriod, windowIndex: Int, windowPositionUs: Long): Pair<Any, Long> {
        getWindow(windowIndex, window, 0L)
        val positionUs = if (windowPositionUs == TIME_UNSET) window.defaultPositionUs else windowPositionUs
        getPeriod(window.firstPeriodIndex, period, true)
        return Pair.create(period.uid!!, positionUs - period.positionInWindowUs)
    }

    companion object {
        const val TIME_UNSET = Long.MIN_VALUE + 1
    }
}
