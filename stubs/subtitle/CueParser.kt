package subtitle

/*
 * Stands in for Media3's SubtitleParser.
 */

import media.Output

interface CueParser {
  fun getCueReplacementBehavior(): Int
  fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: Output)
}
