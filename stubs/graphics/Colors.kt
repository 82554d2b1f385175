// Compose UI's colours in their compiled form (packed Longs) under the renamed name graphics.Colors:
// black, neutral (gray), and withAlpha (Color.copy(alpha)).
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    @JvmField
    val black: Long = Color.Black.value

    @JvmField
    val neutral: Long = Color.Gray.value

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color).copy(alpha = alpha).value
}
