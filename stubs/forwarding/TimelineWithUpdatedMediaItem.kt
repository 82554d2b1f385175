/*
 * Wraps a timeline and forwards its lookups, but gives each window it fills the given media item.
 */
package forwarding

import player.MediaItem
import player.Timeline
import player.TimelinePeriod
import player.TimelineWindow

/**
 * Stands in for Media3's TimelineWithUpdatedMediaItem: the wrapped timeline, its windows showing
 * the given media item.
 */
class TimelineWithUpdatedMediaItem(@JvmField val timeline: Timeline, @JvmField val mediaItem: MediaItem) : Timeline() {
    override fun getWindowCount() = timeline.getWindowCount()

    override fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow {
        timeline.getWindow(windowIndex, window, defaultPositionProjectionUs)
        window.mediaItem = mediaItem
        return window
    }

    override fun getPeriodCount() = timeline.getPeriodCount()

    override fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean) = timeline.getPeriod(periodIndex, period, setIds)

    override fun getIndexOfPeriod(uid: Any?) = timeline.getIndexOfPeriod(uid)
}
