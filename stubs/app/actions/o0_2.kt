// Compose foundation's text internals under the renamed name app.actions.o0_2, plain:
// e is SelectionContainer in its compiled form (modifier, selection state, content): the view
// stand-in's texts keep their own selection, so the content shows in a box; s and m are
// TextFieldDelegate's (no input method here): s opens an input session with the field's value on
// the input service, m ends the field's session.
package app.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier

object o0_2 {
    private val services = java.util.WeakHashMap<r0_2, h3.x_2>()

    @JvmStatic
    fun e(modifier: Modifier?, state: y0.s0_2?, content: o1.c_2, composer: g1.o_2, changed: Int) {
        Box(modifier ?: Modifier) { content.invoke(composer, 6) }
    }

    @JvmStatic
    fun s(inputService: h3.x_2, state: r0_2, value: Any?, options: h3.l_2, offsetMapping: Any?) {
        inputService.session = value
        services[state] = inputService
    }

    @JvmStatic
    fun m(state: r0_2) {
        services.remove(state)?.session = null
    }
}
