// Compose foundation's background and clickable modifiers in their compiled form, under the
// renamed name androidx.compose.foundation.a_2 (b = background, d = clickable).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape?): Modifier = modifier.background(color, shape)

    /** background(brush): the stand-in shows the brush's first colour. */
    @JvmStatic
    fun a(modifier: Modifier, brush: z1.c0_2): Modifier = modifier.background(Color(brush.colors.firstOrNull() ?: 0L), null)

    @JvmStatic
    fun d(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, defaults: Int): Modifier =
        modifier.clickable(enabled = enabled || defaults and 1 != 0, onClick = { onClick.invoke() })
}
