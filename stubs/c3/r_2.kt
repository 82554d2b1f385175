// Compose UI's ParagraphInfo under its renamed name c3.r_2 (a its paragraph, d its first line), for
// text laid out one line per paragraph: the paragraph's layout d gives a line's top (g) and
// bottom (e).
package c3

class r_2(@JvmField val a: Paragraph, @JvmField val d: Int) {
    class Paragraph(lineHeight: Float) {
        @JvmField val d = Layout(lineHeight)
    }

    class Layout(private val lineHeight: Float) {
        fun g(line: Int): Float = line * lineHeight

        fun e(line: Int): Float = (line + 1) * lineHeight
    }
}
