// Compose foundation's layout measure policies in their compiled form, under their renamed names:
// f0.r_2.a is columnMeasurePolicy (a vertical LinearLayout), f0.h_2 the Arrangement object, f0.t_2.a
// the ColumnScope instance (h_2.b Arrangement.Center), f0.c_2.b Spacer. A policy makes the plain view of its node (r2.LayoutNode).
package f0

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment

class LinearPolicy(private val orientation: Int?, private val gravity: Int) {
    /** measure (d) in compiled form: the stand-in lays out views itself, so the result is the measured children. */
    fun d(scope: Any?, measurables: List<*>, constraints: Long): List<*> = measurables

    fun create(context: Context): ViewGroup =
        if (orientation == null) FrameLayout(context).also { it.tag = gravity }
        else LinearLayout(context).also { it.orientation = orientation; it.gravity = gravity }

    companion object {
        val Box = LinearPolicy(null, Alignment.TopStart.gravity)
    }
}

object r_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: g1.o_2, changed: Int): LinearPolicy =
        LinearPolicy(LinearLayout.VERTICAL, arrangement.gravity or alignment.gravity)
}

object h_2 {
    @JvmField
    val c: Arrangement.Vertical = Arrangement.Top

    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start

    @JvmField
    val b: Arrangement.HorizontalOrVertical = Arrangement.Center

    @JvmField
    val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** Arrangement.spacedBy(space). */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))
}

/** Spacer (b). */
object c_2 {
    @JvmStatic
    fun b(composer: g1.o_2, modifier: androidx.compose.ui.Modifier) = androidx.compose.foundation.layout.Spacer(modifier)
}

object t_2 {
    @JvmField
    val a: ColumnScope = object : ColumnScope {}
}
