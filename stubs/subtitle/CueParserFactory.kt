package subtitle

import androidx.media3.common.b_2

/**
 * Stands in for Media3's SubtitleParser.Factory under its renamed name.
 */
interface CueParserFactory {
    fun supportsFormat(format: b_2): Boolean
    fun cueReplacementBehavior(format: b_2): Int
    fun create(format: b_2): CueParser
}
