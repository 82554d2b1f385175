// Stand-in for ExoPlayer 2's BinarySearchSeeker (not served): its time converter.
package com.google.android.exoplayer2.extractor

class BinarySearchSeeker {
    fun interface SeekTimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}
