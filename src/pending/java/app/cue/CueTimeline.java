/*
 * Holds an immutable copy of a cue list and answers which cues are active at a given presentation
 * time and where the next cue boundary lies. The constructor flattens each cue's start and end
 * into cueSpans and keeps a sorted copy of all boundaries as eventTimes. mode chooses between two
 * sets of entry, builder, comparator and check classes, with the same logic in each. getCues scans
 * cueSpans linearly, while the event-time methods index into eventTimes or search it.
 */
package app.cue;

import sorting.OrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import playerutil.ArraySearch;
import playerutil.Checks;

import mediautil.ArrayBinarySearch;

/** Wraps the cue list and provides per-timestamp cue resolution and event timing. */
public final class CueTimeline implements captions.CueProvider, subtitle.EventTimeline {

    /** Sorted copy of cueSpans, used for event time indexing. */
    public final long[] eventTimes;

    /**
     * Unmodifiable copy, so callers cannot change the list that cueSpans indexes into.
     */
    public final List cues;

    /** [startTime, endTime, ...] pairs for each cue, in list order. */
    public final long[] cueSpans;

    /** Selects the entry classes: 0 for CueEntry, 1 for webvtt.CueEntry. */
    public final int mode;

    /**
     * Every element is cast to the entry class for mode, so a list of the other kind throws
     * ClassCastException; any mode other than 1 takes the CueEntry path.
     */
    public CueTimeline(ArrayList cues, int mode) {
        this.mode = mode;

        switch (mode) {

            case 1:
                this.cues = Collections.unmodifiableList(new ArrayList<>(cues));

                // Cue i fills slots 2i and 2i+1; for cues [0,2000) and [1000,3000), cueSpans is
                // 0,2000,1000,3000 and eventTimes sorts to 0,1000,2000,3000.
                cueSpans = new long[cues.size() * 2];
                for (int i = 0; i < cues.size(); i++) {
                    webvtt.CueEntry entry = (webvtt.CueEntry) cues.get(i);
                    cueSpans[i * 2] = entry.startTime;
                    cueSpans[i * 2 + 1] = entry.endTime;
                }
                // Duplicate boundaries stay, so two cues starting at the same time count as two
                // events.
                eventTimes = Arrays.copyOf(cueSpans, cueSpans.length);
                Arrays.sort(eventTimes);
                break;

            default:
                this.cues = Collections.unmodifiableList(new ArrayList<>(cues));

                cueSpans = new long[cues.size() * 2];
                for (int i = 0; i < cues.size(); i++) {
                    CueEntry entry = (CueEntry) cues.get(i);
                    cueSpans[i * 2] = entry.startTime;
                    cueSpans[i * 2 + 1] = entry.endTime;
                }
                eventTimes = Arrays.copyOf(cueSpans, cueSpans.length);
                Arrays.sort(eventTimes);
                break;

        }
    }

    @Override
    public final List getCues(long presentationTime) {

        switch (mode) {

            default:
                ArrayList cueRecordList = new ArrayList<>();
                ArrayList offResolution = new ArrayList<>();
                int i;
                for (i = 0; i < cues.size(); i++) {
                    // Start is inclusive and end exclusive, so a cue spanning 1000 to 2000 is
                    // active at 1000 but not at 2000.
                    if (cueSpans[i * 2] <= presentationTime && presentationTime < cueSpans[i * 2 + 1]) {
                        CueEntry entry = (CueEntry) cues.get(i);

                        // Cues with an unset line get consecutive line numbers below.
                        if (entry.record.line == -3.4028235E38F) {
                            offResolution.add(entry);
                        } else {
                            // Cues with an explicit line are returned unchanged, ahead of all
                            // renumbered ones.
                            cueRecordList.add(entry.record);
                        }
                    }
                }
                // Numbering follows the comparator's order rather than list order.
                Collections.sort(offResolution, new OrderComparator(3));

                for (i = 0; i < offResolution.size(); i++) {
                    cuedata.CueRecord offResolutionRecord = ((CueEntry) offResolution.get(i)).record;
                    cuedata.CueBuilder toBuilder = offResolutionRecord.toBuilder();
                    // The first sorted cue gets line -1, the second -2, and so on, each with
                    // lineType 1.
                    toBuilder.line = (float) (-1 - i);
                    toBuilder.lineType = 1;
                    cueRecordList.add(toBuilder.build());
                }
                // A time outside every span yields an empty list, not null.
                return cueRecordList;

            // Same logic as the default branch, using the webvtt entry, comparator and builder
            // classes.
            case 1:
                ArrayList cueRecords = new ArrayList<>();
                ArrayList offResolutionEntries = new ArrayList<>();
                for (i = 0; i < cues.size(); i++) {
                    if (cueSpans[i * 2] <= presentationTime && presentationTime < cueSpans[i * 2 + 1]) {
                        webvtt.CueEntry entry = (webvtt.CueEntry) cues.get(i);
                        if (entry.record.line == -3.4028235E38F) {
                            offResolutionEntries.add(entry);
                        } else {
                            cueRecords.add(entry.record);
                        }
                    }
                }
                Collections.sort(offResolutionEntries, new webvtt.SpanComparator(1));

                for (i = 0; i < offResolutionEntries.size(); i++) {
                    text.CueBuilder toBuilder = ((webvtt.CueEntry) offResolutionEntries.get(i)).record.toBuilder();
                    toBuilder.line = (float) (-1 - i);
                    toBuilder.lineType = 1;
                    cueRecords.add(toBuilder.build());

                }
                return cueRecords;

        }
    }

    /**
     * Both branches return the boundary count, which is twice the number of cues.
     */
    @Override
    public final int getEventTimeCount() {

        switch (mode) {

            case 0:
                return eventTimes.length;

            default:
                return eventTimes.length;

        }
    }

    /**
     * The index must lie between 0 and count minus 1; the two modes check this through different
     * helpers.
     */
    @Override
    public final long getEventTime(int i) {

        switch (mode) {

            case 0:
                Checks.checkArgument(i >= 0);
                Checks.checkArgument(i < eventTimes.length);

                return eventTimes[i];

            default:
                mediautil.ExoLogger.checkArgument(i >= 0);
                mediautil.ExoLogger.checkArgument(i < eventTimes.length);

                return eventTimes[i];

        }
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {

        switch (mode) {

            case 0:
                // A search result equal to the array length means no boundary lies at or after
                // timeUs in the searched sense, and it is reported as -1.
                int index = ArraySearch.search(eventTimes, timeUs, false);
                return index < eventTimes.length ? index : -1;

            default:
                int index_ = ArrayBinarySearch.search(eventTimes, timeUs, false);
                return index_ < eventTimes.length ? index_ : -1;
        }
    }
}
