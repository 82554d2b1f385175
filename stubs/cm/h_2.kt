package cm

import hl.c0_2
import hl.q_2

/**
 * Stands in for Media3's OggSeeker (one renamed copy): reads the input for a seek position, makes
 * the seek map and starts a seek to a granule.
 */
interface h_2 {
    fun c(input: q_2): Long

    fun createSeekMap_2(): c0_2

    fun startSeek(targetGranule: Long)
}
