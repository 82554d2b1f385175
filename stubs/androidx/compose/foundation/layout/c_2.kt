// Compose foundation's size modifiers in their compiled form, under the renamed name
// androidx.compose.foundation.layout.c_2: b is fillMaxHeight, c width, h size, a the whole-width
// fill (fillMaxWidth()).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object c_2 {
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    @JvmStatic
    fun c(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun h(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()
}
