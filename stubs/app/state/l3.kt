// Material 3's VerticalDivider in its compiled form, under the renamed name app.state.l3.f
// (thickness, changed, defaults, color, composer, modifier): a thin bar of the colour; l TextButton,
// g IconButton (a set bit 4 of defaults leaves enabled at true), k a box shown with its state.
package app.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object l3 {
    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, content). */
    @JvmStatic
    fun l(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) =
        TextButton({ onClick.invoke() }, modifier ?: Modifier, enabled || defaults and 4 != 0) { content.invoke(this, composer, 6) }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content). */
    @JvmStatic
    fun g(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) =
        IconButton({ onClick.invoke() }, modifier ?: Modifier, enabled || defaults and 4 != 0) { content.invoke(composer, 6) }

    /** A box that shows its content while its state (i4_2) is shown. */
    @JvmStatic
    fun k(state: i4_2, modifier: Modifier?, content: o1.c_2, composer: g1.o_2, changed: Int) {
        if (state.visible) Box(modifier ?: Modifier) { content.invoke(composer, 6) }
    }

    @JvmStatic
    fun f(thickness: Float, changed: Int, defaults: Int, color: Long, composer: g1.o_2, modifier: Modifier?) {
        val width = if (defaults and 1 != 0) Dp(1f) else Dp(thickness)
        Box((modifier ?: Modifier).fillMaxHeight().width(width).background(Color(color)))
    }
}
