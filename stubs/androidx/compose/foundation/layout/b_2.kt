// Compose foundation's padding modifier in its compiled form, under the renamed name
// androidx.compose.foundation.layout.b_2: k(modifier, horizontal, vertical, defaults), where a set
// bit of defaults leaves that side at 0; c(all) is PaddingValues(all).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object b_2 {
    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = Dp(if (defaults and 1 != 0) 0f else horizontal),
            vertical = Dp(if (defaults and 2 != 0) 0f else vertical),
        )

    /** PaddingValues(all) (f0.n0_2). */
    @JvmStatic
    fun c(all: Float): f0.n0_2 = shapes.CornerShape(all, all, all, all)
}
