// Stands in for Media3's MaskingMediaSource.MaskingTimeline and PlaceholderTimeline under their
// renamed names: the masking timeline forwards to the wrapped one, showing its replaced window and
// period uids as the placeholder ones; the placeholder has one window and one period of unknown
// duration for a media item.
package media.source

import player.MediaItem
import player.Timeline
import player.TimelinePeriod
import player.TimelineWindow

class MaskingTimeline(
    @JvmField val wrappedTimeline: Timeline,
    @JvmField val replacedInternalWindowUid: Any?,
    @JvmField val replacedInternalPeriodUid: Any?,
) : Timeline() {
    override fun getWindowCount() = wrappedTimeline.getWindowCount()

    override fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow {
        wrappedTimeline.getWindow(windowIndex, window, defaultPositionProjectionUs)
        if (window.uid == replacedInternalWindowUid) window.uid = TimelineWindow.SINGLE_WINDOW_UID
        return window
    }

    override fun getPeriodCount() = wrappedTimeline.getPeriodCount()

    override fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod {
        wrappedTimeline.getPeriod(periodIndex, period, setIds)
        if (setIds && period.uid == replacedInternalPeriodUid) period.uid = MASKING_EXTERNAL_PERIOD_UID
        return period
    }

    override fun getIndexOfPeriod(uid: Any?): Int =
        wrappedTimeline.getIndexOfPeriod(if (uid == MASKING_EXTERNAL_PERIOD_UID && replacedInternalPeriodUid != null) replacedInternalPeriodUid else uid)

    companion object {
        @JvmField val MASKING_EXTERNAL_PERIOD_UID = Any()
    }
}

class SourceInfoTimeline(@JvmField val mediaItem: MediaItem) : Timeline() {
    override fun getWindowCount() = 1

    /**
     * Sets only these four fields and leaves the rest as passed in, unlike Media3, which also
     * marks the window a dynamic placeholder of unknown duration.
     */
    override fun getWindow(windowIndex: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow {
        window.uid = TimelineWindow.SINGLE_WINDOW_UID
        window.mediaItem = mediaItem
        window.defaultPositionUs = 0L
        window.firstPeriodIndex = 0
        return window
    }

    override fun getPeriodCount() = 1

    /**
     * Media3 also sets the period's id and placeholder flag here.
     */
    override fun getPeriod(periodIndex: Int, period: TimelinePeriod, setIds: Boolean): TimelinePeriod {
        period.uid = if (setIds) MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID else null
        period.windowIndex = 0
        period.durationUs = TIME_UNSET
        period.positionInWindowUs = 0L
        return period
    }

    override fun getIndexOfPeriod(uid: Any?) = if (uid == MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID) 0 else -1
}
