package subtitle

import media.Output

/**
 * Stands in for what Media3's subtitle parsers share: each parses no cues here (there is no
 * player), and reports the replacement behaviour that it is made with.
 */
open class PlainCueParser(private val replacementBehavior: Int) : CueParser {
    override fun getCueReplacementBehavior(): Int = replacementBehavior

    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: Output) {
    }
}
