// Stand-in for ExoPlayer 2's FlacStreamMetadata (not served): the sample at a time.
package com.google.android.exoplayer2.extractor

class FlacStreamMetadata(@JvmField val sampleRate: Int) {
    fun getSampleNumber(timeUs: Long): Long = timeUs * sampleRate / 1_000_000L
}
