// Compose's sp in its compiled form under the readable name units.Dimensions.textSize.
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object Dimensions {
    @JvmStatic
    fun textSize(value: Int): TextUnit = value.sp
}
