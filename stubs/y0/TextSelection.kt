// Compose foundation's text selection state and its helpers under their renamed names, in the
// plain model of the Compose stand-in (GUIDE decision 2): s0_2 the selection state of a text laid
// out one line per paragraph (o().b the packed selection, start in the high 32 bits and end in
// the low; d the text's state with its layout d() and coordinates c(); m(isStart) a handle's
// position; k, n, s, l() and j() what a mouse selection reads and sets); p0_2 the handle's drag observer, t0_2 its position provider (l_2), c_2 the restart
// block of ads.util.MiscUtils.renderOverlay.
package y0

class s0_2(text: String, selection: Long, @JvmField var d: TextState? = TextState(text)) {
    private val value = TextValue(selection, c3.m0_2.AnnotatedText(text))

    /** k the focus requester, n where a selection drag began, s the previous raw drag offset. */
    @JvmField var k: Any? = null
    @JvmField var n: androidx.compose.ui.geometry.Offset? = null
    @JvmField var s: Int = -1

    /** Whether the handles show (j sets it while a selection is being made). */
    var showHandles: Boolean = false
        private set

    /** The field takes selections (enabled); l its editable state, i the text toolbar, b the offset mapping. */
    fun l(): Boolean = true

    @JvmField val l: g1.j2_2 = androidx.compose.runtime.mutableStateOf(true)

    @JvmField var i: Any? = null

    /** The offset mapping between the value and the shown text (identity). */
    @JvmField val b = OffsetMapping()

    /** The field's text (n()) and its current selection (v). */
    fun n(): c3.m0_2.AnnotatedText? = value.a

    val v: c3.o0_2? get() = c3.o0_2(value.b)

    /** OffsetMapping.Identity: b maps an offset in the text to the shown text. */
    class OffsetMapping {
        fun b(offset: Int): Int = offset
    }

    fun j(show: Boolean) {
        showHandles = show
    }

    fun o(): TextValue = value

    /** The handle's position: the left edge of its offset's line, at the line's bottom. */
    fun m(isStart: Boolean): Long {
        val state = d ?: return 0L
        val offset = (if (isStart) value.b shr 32 else value.b and 0xffffffffL).toInt()
        val line = state.layout.a.b.d(offset)
        val x = 0f
        val y = (line + 1) * LINE_HEIGHT
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    class TextValue(@JvmField val b: Long, @JvmField val a: c3.m0_2.AnnotatedText)

    class TextState(text: String, private val coordinates: p2.w_2? = null) {
        internal val layout = LayoutHolder(TextLayout(text))

        fun d(): LayoutHolder? = layout

        fun c(): p2.w_2? = coordinates
    }

    class LayoutHolder(@JvmField val a: TextLayout)

    class TextLayout(text: String) {
        @JvmField val a = c3.m0_2.Input(c3.m0_2.AnnotatedText(text))
        @JvmField val b = MultiParagraph(text)
    }

    /** The lines of the text, one per paragraph: b the line count, f the lines shown (all). */
    class MultiParagraph(private val text: String) {
        private val ends = text.indices.filter { text[it] == '\n' } + text.length

        @JvmField val b: Int = ends.size
        @JvmField val f: Int = ends.size
        @JvmField val h: List<c3.r_2> = ends.indices.map { c3.r_2(c3.r_2.Paragraph(LINE_HEIGHT), it) }

        fun d(offset: Int): Int = (0 until offset.coerceIn(0, text.length)).count { text[it] == '\n' }

        fun c(line: Int, visibleEnd: Boolean): Int = ends[line.coerceIn(0, ends.size - 1)]

        fun m(line: Int) = require(line in 0 until b) { "line $line is not in 0..${b - 1}" }
    }

    companion object {
        const val LINE_HEIGHT = 20f
    }
}

class p0_2(@JvmField val state: s0_2, @JvmField val isStart: Boolean) : n0.a1

interface l_2 {
    fun a(): Long
}

class t0_2(private val state: s0_2, private val isStart: Boolean) : l_2 {
    override fun a(): Long = state.m(isStart)
}

class c_2(
    private val isSpeedCard: Boolean,
    private val imgSize: n3.j,
    private val heroState: s0_2,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        ads.util.MiscUtils.renderOverlay(isSpeedCard, imgSize, heroState, composer as g1.o_2?, changed or 1)
        return Unit
    }
}
