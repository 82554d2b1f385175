package o7

import t6.k_2
import t6.t_2

/**
 * Stands in for Media3's OggSeeker (a second renamed copy, over the `t6` extractor types).
 */
interface d_2 {
    fun n(input: k_2): Long

    fun createSeekMap(): t_2

    fun startSeek(targetGranule: Long)
}
