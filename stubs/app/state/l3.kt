// Material 3's VerticalDivider in its compiled form, under the renamed name app.state.l3.f
// (thickness, changed, defaults, color, composer, modifier): a thin bar of the colour.
package app.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object l3 {
    @JvmStatic
    fun f(thickness: Float, changed: Int, defaults: Int, color: Long, composer: g1.o_2, modifier: Modifier?) {
        val width = if (defaults and 1 != 0) Dp(1f) else Dp(thickness)
        Box((modifier ?: Modifier).fillMaxHeight().width(width).background(Color(color)))
    }
}
