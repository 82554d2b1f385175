// Compose text layout types under their renamed names, as the text-selection helpers of
// app/util2/TypeUtils call them: p_2 MultiParagraph (d its width; f/b a line's top and bottom,
// e the line at a height, d the line of an offset, c a line's end, g the offset at a position, h
// the range inside a rectangle), m0_2 TextLayoutResult (b its paragraph, g a line's start, h and a
// the paragraph and bidi-run direction at an offset), TextRange's packing (g0_2.b) and its helpers
// (o0_2: b the empty range, c whether a range is collapsed), and TextInclusionStrategy.AnyOverlap
// (k0_2.b). Text layouts are made by Compose's text engine, which the view stand-in doesn't run.
package app.dispatch2

interface p_2 {
    val d: Float
    fun f(line: Int): Float
    fun b(line: Int): Float
    fun e(y: Float): Int
    fun d(offset: Int): Int
    fun c(line: Int, visibleEnd: Boolean): Int
    fun g(position: Long): Int
    fun h(rect: y1.b_2, granularity: Int, strategy: Function2<y1.b_2, y1.b_2, Boolean>): Long
}

interface m0_2 {
    val b: p_2
    fun g(line: Int): Int
    fun h(offset: Int): Any
    fun a(offset: Int): Any
}

object g0_2 {
    @JvmStatic
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

object o0_2 {
    @JvmField
    val b: Long = 0L

    @JvmStatic
    fun c(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}

object k0_2 {
    /** A text rectangle counts when it overlaps the selection rectangle at all. */
    @JvmField
    val b: Function2<y1.b_2, y1.b_2, Boolean> = { text, area -> text.a < area.c && area.a < text.c && text.b < area.d && area.b < text.d }
}
