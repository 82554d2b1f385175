// Compose's Dp in its compiled form (a Dp passed as its raw float) under the renamed name units.Dimension.
package units

import androidx.compose.ui.unit.Dp

object Dimension {
    @JvmStatic
    fun equal(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
