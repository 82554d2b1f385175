// Stands in for ExoPlayer's SlowMotionData: its Segment, ordered by start time (Segment.a).
package com.google.android.exoplayer2.metadata.mp4

class SlowMotionData {
    class Segment(@JvmField val startTimeMs: Long, @JvmField val endTimeMs: Long) {
        companion object {
            @JvmStatic
            fun a(left: Segment, right: Segment): Int =
                compareValuesBy(left, right, { it.startTimeMs }, { it.endTimeMs })
        }
    }
}
