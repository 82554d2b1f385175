// Stands in for Compose foundation's SelectionContainer in its compiled form, under the renamed name
// app.actions.o0_2.e (modifier, selection state, content): the view stand-in's texts keep their own
// selection, so the content shows in a box.
package app.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier

object o0_2 {
    @JvmStatic
    fun e(modifier: Modifier?, state: y0.s0_2?, content: o1.c_2, composer: g1.o_2, changed: Int) {
        Box(modifier ?: Modifier) { content.invoke(composer, 6) }
    }
}
