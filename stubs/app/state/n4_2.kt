// Stands in for Material 3's Surface in its compiled form, under the renamed name app.state.n4_2.a
// (modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content): the
// content on a box of the colour; a contentColor left to its default (bit 8) follows the colour.
package app.state

import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object n4_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: Any?, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int,
    ) {
        val background = Color(color)
        val onColor = if (defaults and 8 != 0) contentColorFor(background) else Color(contentColor)
        Surface(modifier ?: Modifier, color = background, contentColor = onColor) { content.invoke(composer, 6) }
    }
}
