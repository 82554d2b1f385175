package subtitle

/**
 * Stands in for Media3's SubtitleParser.OutputOptions: the time from which to output cues.
 */
class ParseOptions(@JvmField val startTimeUs: Long)
