// Compose foundation's padding modifier in its compiled form, under the renamed name
// androidx.compose.foundation.layout.b_2: k(modifier, horizontal, vertical, defaults), where a set
// bit of defaults leaves that side at 0; c(all) is PaddingValues(all).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object b_2 {
    /** padding(horizontal, vertical). */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    /** padding(start, top, end, bottom), where bits 1, 2, 4, 8 of defaults leave that side at 0. */
    @JvmStatic
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = Dp(if (defaults and 1 != 0) 0f else start),
            top = Dp(if (defaults and 2 != 0) 0f else top),
            end = Dp(if (defaults and 4 != 0) 0f else end),
            bottom = Dp(if (defaults and 8 != 0) 0f else bottom),
        )

    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(
            horizontal = Dp(if (defaults and 1 != 0) 0f else horizontal),
            vertical = Dp(if (defaults and 2 != 0) 0f else vertical),
        )

    /** padding(all), as the first commit's Kotlin passes it (an Int dp). */
    @JvmStatic
    fun i(modifier: Modifier, all: Int): Modifier = modifier.padding(Dp(all.toFloat()))

    /** padding(all) in dp. */
    @JvmStatic
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** padding(horizontal) with the vertical padding left at its default (bit 2 of defaults). */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Int, defaults: Int): Modifier = modifier.padding(horizontal = Dp(horizontal.toFloat()))

    /** width(IntrinsicSize): the views measure their content, so nothing to add. */
    @JvmStatic
    fun m(modifier: Modifier, intrinsicSize: f0.g0_2): Modifier = modifier

    /** height(IntrinsicSize): likewise nothing to add. */
    @JvmStatic
    fun f(modifier: Modifier, intrinsicSize: f0.g0_2): Modifier = modifier

    /** PaddingValues(all) (f0.n0_2). */
    @JvmStatic
    fun c(all: Float): f0.n0_2 = shapes.CornerShape(all, all, all, all)
}
