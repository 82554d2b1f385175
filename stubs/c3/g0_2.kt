// Compose UI's MultiParagraph helper under the renamed name c3.g0_2: e finds the paragraph that
// holds a line (the last one starting at or before it).
package c3

object g0_2 {
    @JvmStatic
    fun e(line: Int, paragraphs: List<*>): Int =
        paragraphs.indexOfLast { (it as r_2).d <= line }.coerceAtLeast(0)
}
