// Compose foundation's TextLayoutResultProxy under the renamed name that the selection manager
// hands out: translate maps a window position into the text (no decoration here), value is the
// layout with its lines.
package handles

class FieldLayout(@JvmField val value: LineLayout) {
    fun translate(position: Long): Long = position
}

/** TextLayoutResult's line geometry: each line's left and right edge. */
class LineLayout(@JvmField val paragraphs: LineParagraphs, private val lefts: FloatArray, private val rights: FloatArray) {
    fun lineLeft(line: Int): Float = lefts[line]
    fun lineRight(line: Int): Float = rights[line]
}

/** MultiParagraph's lines: where each line ends (exclusive) and its top and bottom. */
class LineParagraphs(private val lineEnds: IntArray, private val tops: FloatArray, private val bottoms: FloatArray) {
    fun lineOf(offset: Int): Int = lineEnds.indexOfFirst { offset < it }.let { if (it < 0) lineEnds.size - 1 else it }
    fun lineTop(line: Int): Float = tops[line]
    fun lineBottom(line: Int): Float = bottoms[line]
}
