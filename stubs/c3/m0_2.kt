// Compose UI's TextLayoutResult in its compiled form, under the renamed name c3.m0_2, for plain
// text laid out one line per paragraph: a.a.c is the input text, b.d(offset) the line of an
// offset, a(offset) the bidi run direction at it and h(offset) its paragraph's direction
// (java.text.Bidi decides both).
package c3

import java.text.Bidi

class m0_2(text: String) {
    @JvmField
    val a = Input(AnnotatedText(text))

    @JvmField
    val b = Lines(text)

    class AnnotatedText(@JvmField val c: String)

    class Input(@JvmField val a: AnnotatedText)

    class Lines(private val text: String) {
        /** getLineForOffset: the count of line breaks before the offset. */
        fun d(offset: Int): Int = (0 until offset.coerceIn(0, text.length)).count { text[it] == '\n' }
    }

    private fun paragraph(offset: Int): Pair<Int, String> {
        val text = a.a.c
        val start = text.lastIndexOf('\n', (offset - 1).coerceAtLeast(0)).let { if (it < 0 || it >= offset) 0 else it + 1 }
        val end = text.indexOf('\n', offset).let { if (it < 0) text.length else it }
        return start to text.substring(start, end)
    }

    fun a(offset: Int): n3.j {
        val (start, line) = paragraph(offset)
        if (line.isEmpty()) return h(offset)
        val bidi = Bidi(line, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT)
        return if (bidi.getLevelAt((offset - start).coerceIn(0, line.length - 1)) % 2 == 1) n3.j.Rtl else n3.j.Ltr
    }

    fun h(offset: Int): n3.j {
        val line = paragraph(offset).second
        return if (Bidi(line, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).baseIsLeftToRight()) n3.j.Ltr else n3.j.Rtl
    }
}
