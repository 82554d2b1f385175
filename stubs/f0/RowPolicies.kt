// Compose foundation's layout types in their compiled form, under the renamed names that
// app/ui4/SpeedCardUtils uses: d_2 Arrangement.Vertical, s_2/t0_2/p2.m0_2 the column, row and box
// measure policies (f0.LinearPolicy), s0_2.a rowMeasurePolicy (a horizontal LinearLayout), l_2.d
// the box policy (a FrameLayout), g0_2 IntrinsicSize.
package f0

import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

typealias d_2 = Arrangement.Vertical

typealias s_2 = LinearPolicy

typealias t0_2 = LinearPolicy

enum class g0_2 { Min, Max }

object s0_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: g1.o_2, changed: Int): LinearPolicy =
        LinearPolicy(LinearLayout.HORIZONTAL, arrangement.gravity or alignment.gravity)
}

object l_2 {
    /** Box(modifier) with no content, in compiled form. */
    @JvmStatic
    fun a(modifier: androidx.compose.ui.Modifier, composer: g1.o_2, changed: Int) = androidx.compose.foundation.layout.Box(modifier) {}

    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): LinearPolicy = LinearPolicy(null, alignment.gravity)
}
