// Stands in for Media3's media-source types that `MaskingMediaSource` names under renamed names:
// `SourceInfoEvent` a SequenceableLoader, `PeriodHolder` a MediaPeriod, `MediaPeriodId`,
// `PlaybackConfig` the child MediaSource, `PeriodHandle` the MaskingMediaPeriod, which creates
// its period in the child once its id is known, `BaseMediaSource` the WrappingMediaSource.
package media.source

import com.explorestack.iab.mraid.k_2
import player.MediaItem
import player.Timeline

interface SourceInfoEvent

interface PeriodHolder : SourceInfoEvent

data class MediaPeriodId(@JvmField val periodUid: Any) {
    fun copyWithPeriodUid(newPeriodUid: Any): MediaPeriodId = if (newPeriodUid == periodUid) this else MediaPeriodId(newPeriodUid)
}

interface PlaybackConfig {
    fun isSingleWindow(): Boolean

    fun getInitialTimeline(): Timeline?

    fun getMediaItem(): MediaItem

    /** Prepares the source; it hands each timeline it learns to onTimeline. */
    fun prepareSource(onTimeline: (Timeline) -> Unit)

    fun createPeriod(id: MediaPeriodId, allocator: k_2, startPositionUs: Long): PeriodHolder

    fun releasePeriod(period: PeriodHolder)

    fun updateTimeline(mediaItem: MediaItem)
}

class PeriodHandle(@JvmField val id: MediaPeriodId, @JvmField val allocator: k_2, @JvmField val preparePositionUs: Long) : PeriodHolder {
    @JvmField var mediaSource: PlaybackConfig? = null
    @JvmField var mediaPeriod: PeriodHolder? = null
    @JvmField var preparePositionOverrideUs = Timeline.TIME_UNSET

    fun createPeriod(id: MediaPeriodId) {
        val positionUs = if (preparePositionOverrideUs != Timeline.TIME_UNSET) preparePositionOverrideUs else preparePositionUs
        mediaPeriod = checkNotNull(mediaSource).createPeriod(id, allocator, positionUs)
    }
}

abstract class BaseMediaSource(@JvmField val childSource: PlaybackConfig) {
    /** The timeline last published through refreshSourceInfo. */
    @JvmField var sourceTimeline: Timeline? = null

    abstract fun prepareSource()

    abstract fun createPeriod(mediaPeriodId: MediaPeriodId, allocator: k_2, startPositionUs: Long): PeriodHolder

    abstract fun maybeThrowSourceError()

    abstract fun releasePeriod(mediaPeriod: PeriodHolder)

    abstract fun updateTimeline(sourceInfo: MediaItem)

    abstract fun maskPeriodId(id: MediaPeriodId): MediaPeriodId

    abstract fun onTimelineChanged(timeline: Timeline)

    fun prepareChildSource() {
        childSource.prepareSource { onTimelineChanged(it) }
    }

    fun refreshSourceInfo(timeline: Timeline) {
        sourceTimeline = timeline
    }

    open fun resetSourceState() {
        sourceTimeline = null
    }
}
