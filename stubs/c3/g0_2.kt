// Compose UI's MultiParagraph helper under the renamed name c3.g0_2: e finds the paragraph that
// holds a line (the last one starting at or before it).
package c3

object g0_2 {
    /** TextRange(start, end), packed: start in the high 32 bits, end in the low. */
    @JvmStatic
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    @JvmStatic
    fun e(line: Int, paragraphs: List<*>): Int =
        paragraphs.indexOfLast { (it as r_2).d <= line }.coerceAtLeast(0)
}
