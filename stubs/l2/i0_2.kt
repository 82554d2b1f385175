// Compose UI's AwaitPointerEventScope under its renamed name l2.i0_2: g its node, whose current
// event is t; a awaits the next event in a pass (the Compose stand-in has no pointer events, so
// none comes); f the view configuration (b its touch slop); awaitFirstDown waits for a pressed change.
package l2

import kotlinx.coroutines.awaitCancellation

class i0_2(touchSlop: Float) {
    private val configuration = ViewConfiguration(touchSlop)

    @JvmField
    val g = Node()

    suspend fun a(pass: n_2): Any = awaitCancellation()

    fun f(): ViewConfiguration = configuration

    suspend fun awaitFirstDown(requireUnconsumed: Boolean, pass: n_2 = n_2.Main): u_2 {
        while (true) {
            val event = a(pass) as m_2
            g.t = event
            val down = event.a.firstOrNull { it.d && !it.previousPressed && (!requireUnconsumed || !it.b()) }
            if (down != null) return down
        }
    }

    class Node {
        @JvmField
        var t = m_2(emptyList())
    }

    class ViewConfiguration(private val touchSlop: Float) {
        fun b(): Float = touchSlop
    }
}
