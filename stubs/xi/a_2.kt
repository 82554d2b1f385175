// Compose UI's Brush.verticalGradient(colors) in its compiled form, under the renamed name xi.a_2.b.
package xi

import androidx.compose.ui.graphics.Color

object a_2 {
    @JvmStatic
    fun b(colors: List<Color>): z1.c0_2 = z1.c0_2(colors.map { it.value })
}
