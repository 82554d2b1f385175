// Compose foundation's size modifiers in their compiled form, under the renamed name
// androidx.compose.foundation.layout.c_2: b is fillMaxHeight.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
}
