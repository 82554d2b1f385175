package subtitle

/*
 * Stands in for Media3's CuesWithTiming: cues with their start time and duration in microseconds.
 */

import cues.SubtitleCue

class TimedCues(@JvmField val cues: List<SubtitleCue>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
