/*
 * Wraps a child source and exposes a masking timeline until the child reports a real one, so
 * periods can be created before the child is prepared. A period requested early is parked as
 * activePeriod and created on the child once onTimelineChanged runs, with its start position moved
 * to fit the real timeline. The timeline is rebuilt on each change and keeps the uids that the
 * placeholder ids stand for: createPeriod and onTimelineChanged map the placeholder period uid to
 * the real one, and maskPeriodId maps it back. Child preparation starts in prepareSource, or on
 * the first createPeriod when masking is allowed.
 */
package media.source;

import android.util.Pair;

import checks.Assertions;
import forwarding.TimelineWithUpdatedMediaItem;
import player.MediaItem;
import player.Timeline;
import player.TimelinePeriod;
import player.TimelineWindow;

public final class MaskingMediaSource extends BaseMediaSource {

    /**
     * Scratch objects reused by onTimelineChanged and updatePeriodPosition; their contents are
     * only meaningful right after a fill.
     */
    public final TimelineWindow window;
    public final TimelinePeriod periodHolder;
    /**
     * A period created before the real timeline arrived; it receives the deferred createPeriod and
     * the position override, and is cleared on release.
     */
    public PeriodHandle activePeriod;
    public MaskingTimeline timeline;
    /**
     * True once a real timeline exists; from then on, rebuilt timelines keep the stored
     * replacement uids instead of taking new ones.
     */
    public boolean hasRealTimeline;
    public boolean timelineReady;
    public boolean prepareRequested;
    public final boolean canMaskTimeline;

    public MaskingMediaSource(PlaybackConfig config, boolean pauseMasking) {
        super(config);
        // Masking applies only when the caller asks for it and the config has a single window.
        this.canMaskTimeline = pauseMasking && config.isSingleWindow();
        this.window = new TimelineWindow();
        this.periodHolder = new TimelinePeriod();
        Timeline initialTimeline = config.getInitialTimeline();
        // A supplied initial timeline counts as real and keeps null replacement uids; otherwise a
        // placeholder timeline uses the fixed window and period uids.
        if (initialTimeline != null) {
            this.timeline = new MaskingTimeline(initialTimeline, null, null);
            this.hasRealTimeline = true;
        } else {
            MediaItem sourceInfo = config.getMediaItem();
            this.timeline = new MaskingTimeline(new SourceInfoTimeline(sourceInfo), TimelineWindow.SINGLE_WINDOW_UID,
                    MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID);
        }
    }

    @Override
    public final void prepareSource() {
        // With masking, preparation waits for the first createPeriod.
        if (!this.canMaskTimeline) {
            this.prepareRequested = true;
            prepareChildSource();
        }
    }

    @Override
    public final PeriodHandle createPeriod(
            MediaPeriodId mediaPeriodId,
            com.explorestack.iab.mraid.k_2 allocator,
            long startPositionUs) {
        PeriodHandle mediaPeriod =
                new PeriodHandle(mediaPeriodId, allocator, startPositionUs);
        Assertions.checkState(mediaPeriod.mediaSource == null);
        mediaPeriod.mediaSource = this.childSource;
        if (this.timelineReady) {
            Object periodUid = mediaPeriodId.periodUid;
            // Map the masking placeholder uid back to the real period uid.
            Object initialPeriodUid =
                    this.timeline.replacedInternalPeriodUid != null
                            && periodUid.equals(MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID)
                                    ? this.timeline.replacedInternalPeriodUid
                                    : periodUid;
            // Ready timeline: the period is created on the child at once, and the placeholder
            // period uid is swapped for replacedInternalPeriodUid while any other uid passes
            // through.
            mediaPeriod.createPeriod(mediaPeriodId.copyWithPeriodUid(initialPeriodUid));
        } else {
            // Not ready: the handle is kept so onTimelineChanged can create it later, and child
            // preparation starts at most once.
            this.activePeriod = mediaPeriod;
            if (!this.prepareRequested) {
                this.prepareRequested = true;
                prepareChildSource();
            }
        }
        return mediaPeriod;
    }

    @Override
    public final void maybeThrowSourceError() {
    }

    @Override
    public final void releasePeriod(PeriodHolder mediaPeriod) {
        PeriodHandle maskingPeriod = (PeriodHandle) mediaPeriod;
        // Only a period already created on the child has an inner period to release; a parked one
        // is just forgotten.
        if (maskingPeriod.mediaPeriod != null) {
            PlaybackConfig mediaSource = maskingPeriod.mediaSource;
            // getClass throws NullPointerException if the source is null, before releasePeriod is
            // reached.
            mediaSource.getClass();
            mediaSource.releasePeriod(maskingPeriod.mediaPeriod);
        }
        if (mediaPeriod == this.activePeriod) {
            this.activePeriod = null;
        }
    }

    @Override
    public final void resetSourceState() {
        // Clearing both flags makes the next createPeriod defer and prepare again; the timeline
        // and hasRealTimeline are kept.
        this.timelineReady = false;
        this.prepareRequested = false;
        super.resetSourceState();
    }

    @Override
    public final void updateTimeline(MediaItem sourceInfo) {
        // With a real timeline, the stored replacement uids are kept and only the media item of
        // the wrapped timeline is swapped; otherwise a new placeholder timeline is built.
        if (this.hasRealTimeline) {
            MaskingTimeline oldMaskingTimeline = this.timeline;
            TimelineWithUpdatedMediaItem timelineWithUpdatedSourceInfo =
                    new TimelineWithUpdatedMediaItem(this.timeline.wrappedTimeline, sourceInfo);
            this.timeline = new MaskingTimeline(timelineWithUpdatedSourceInfo, oldMaskingTimeline.replacedInternalWindowUid,
                    oldMaskingTimeline.replacedInternalPeriodUid);
        } else {
            this.timeline =
                    new MaskingTimeline(
                            new SourceInfoTimeline(sourceInfo),
                            TimelineWindow.SINGLE_WINDOW_UID,
                            MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID);
        }
        childSource.updateTimeline(sourceInfo);
    }

    @Override
    public final MediaPeriodId maskPeriodId(MediaPeriodId id) {
        Object periodUid = id.periodUid;
        // The inverse of the mapping in createPeriod: the real replaced uid goes back to the
        // placeholder uid.
        Object initialPeriodUid =
                this.timeline.replacedInternalPeriodUid != null && this.timeline.replacedInternalPeriodUid.equals(periodUid)
                        ? MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID
                        : periodUid;
        return id.copyWithPeriodUid(initialPeriodUid);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline) {
        MediaPeriodId newPeriodId = null;
        // Later changes reuse the stored uids and only re-clip the parked period's override
        // position.
        if (this.timelineReady) {
            MaskingTimeline oldMaskingTimeline = this.timeline;
            this.timeline =
                    new MaskingTimeline(
                            timeline, oldMaskingTimeline.replacedInternalWindowUid, oldMaskingTimeline.replacedInternalPeriodUid);
            PeriodHandle mediaPeriod = this.activePeriod;
            if (mediaPeriod != null) {
                updatePeriodPosition(mediaPeriod.preparePositionOverrideUs);
            }
        } else if (timeline.isEmpty()) {
            // An empty timeline has no window to read, so only the wrapped timeline is replaced.
            if (this.hasRealTimeline) {
                MaskingTimeline oldMaskingTimeline = this.timeline;
                this.timeline =
                        new MaskingTimeline(timeline, oldMaskingTimeline.replacedInternalWindowUid,
                                oldMaskingTimeline.replacedInternalPeriodUid);
            } else {
                this.timeline = new MaskingTimeline(timeline, TimelineWindow.SINGLE_WINDOW_UID,
                        MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID);
            }
        } else {
            // First non-empty timeline: work out where the parked period should start in it.
            TimelineWindow window = this.window;
            timeline.getWindow(0, window);
            // Saved now because the shared window is refilled from the old timeline below.
            long windowPositionUs = window.defaultPositionUs;
            Object windowUid = window.uid;
            long contentPositionUs = windowPositionUs;
            PeriodHandle mediaPeriod = this.activePeriod;
            if (mediaPeriod != null) {
                long periodStartPositionUs = mediaPeriod.preparePositionUs;
                Timeline oldTimeline =
                        this.timeline;
                Object periodUid = mediaPeriod.id.periodUid;
                TimelinePeriod period = this.periodHolder;
                oldTimeline.getPeriodByUid(periodUid, period);
                // The period's start in window time on the old timeline; for example, start 0 plus
                // a window offset of 2,000,000 gives 2,000,000.
                contentPositionUs = periodStartPositionUs + period.positionInWindowUs;
                this.timeline.getWindow(0, window, 0L);
                // Keep the new default position if the period started at the old one.
                if (window.defaultPositionUs == contentPositionUs) {
                    // If the old window's default was also 2,000,000, the new default, say
                    // 3,000,000, is used instead.
                    contentPositionUs = windowPositionUs;
                }
            }
            TimelinePeriod period = this.periodHolder;
            Pair periodPositionUs = timeline.getPeriodPositionUs(window, period, 0, contentPositionUs);
            Object periodUid = periodPositionUs.first;
            long periodPositionUs1 = (Long) periodPositionUs.second;
            if (this.hasRealTimeline) {
                MaskingTimeline oldMaskingTimeline = this.timeline;
                this.timeline =
                        new MaskingTimeline(timeline, oldMaskingTimeline.replacedInternalWindowUid,
                                oldMaskingTimeline.replacedInternalPeriodUid);
            } else {
                // With no earlier real timeline, the new window and period uids become what the
                // placeholder uids stand for.
                this.timeline = new MaskingTimeline(timeline, windowUid, periodUid);
            }
            PeriodHandle periodId = this.activePeriod;
            // The deferred period is recreated only if its uid is found in the new timeline.
            if (periodId != null && updatePeriodPosition(periodPositionUs1)) {

                MediaPeriodId id = periodId.id;
                Object oldPeriodUid = id.periodUid;
                Object newPeriodUid =
                        this.timeline.replacedInternalPeriodUid != null
                                && oldPeriodUid.equals(MaskingTimeline.MASKING_EXTERNAL_PERIOD_UID)
                                        ? this.timeline.replacedInternalPeriodUid
                                        : oldPeriodUid;
                newPeriodId = id.copyWithPeriodUid(newPeriodUid);
            }
        }
        // Both flags are set, so later createPeriod calls create directly and later changes take
        // the first branch.
        this.hasRealTimeline = true;
        this.timelineReady = true;
        refreshSourceInfo(this.timeline);
        // The parked period is created on the child only after the new timeline has been passed to
        // refreshSourceInfo.
        if (newPeriodId != null) {
            PeriodHandle periodId = this.activePeriod;
            periodId.getClass();
            periodId.createPeriod(newPeriodId);
        }
    }

    /**
     * Stores the clipped position as the parked period's override and returns true, or returns
     * false when the period uid is not in the current timeline; activePeriod must be non-null.
     */
    public final boolean updatePeriodPosition(long newPeriodPositionUs) {
        PeriodHandle mediaPeriod = this.activePeriod;

        MaskingTimeline timeline = this.timeline;
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (periodIndex == -1) {
            return false;
        }
        TimelinePeriod periodHolder = this.periodHolder;
        timeline.getPeriod(periodIndex, periodHolder, false);
        long clippedPeriodPositionUs = newPeriodPositionUs;
        long periodDurationUs = periodHolder.durationUs;
        // Clip the position to the last microsecond of a period with known duration.
        if (periodDurationUs != -9223372036854775807L && newPeriodPositionUs >= periodDurationUs) {
            // For example, a duration of 5,000,000 with a position of 6,000,000 gives 4,999,999,
            // and a duration of 0 gives 0 through the max.
            clippedPeriodPositionUs = Math.max(0, periodDurationUs - 1);
        }
        mediaPeriod.preparePositionOverrideUs = clippedPeriodPositionUs;
        return true;
    }

}
