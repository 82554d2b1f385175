// Compose foundation's size modifiers in their compiled form, under the renamed name
// androidx.compose.foundation.layout.c_2: b is fillMaxHeight, c width, h size, a the whole-width
// fill (fillMaxWidth()), b the whole-size one (fillMaxSize()); a(modifier, min, max) widthIn.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object c_2 {
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    @JvmStatic
    fun c(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun h(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** size(Int dp). */
    @JvmStatic
    fun h(modifier: Modifier, size: Int): Modifier = modifier.size(Dp(size.toFloat()))

    @JvmField
    val a: FillElement = FillElement(true, false)

    /** fillMaxSize(). */
    @JvmField
    val b: FillElement = FillElement(true, true)

    /** Modifier.width(dp), from the empty modifier. */
    @JvmStatic
    fun l(width: Float): Modifier = Modifier.width(Dp(width))

    /** width(Int dp), as the first commit's Kotlin passes it. */
    @JvmStatic
    fun c(modifier: Modifier, width: Int): Modifier = modifier.width(Dp(width.toFloat()))

    /** size(width, height). */
    @JvmStatic
    fun a(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

    /** widthIn(min, max): the stand-in keeps the minimum. */
    @JvmStatic
    fun a(modifier: Modifier, min: Int, max: Float): Modifier = modifier.sizeIn(minWidth = Dp(min.toFloat()))
}

/** The fill modifier element (fillMaxWidth / fillMaxHeight / fillMaxSize), itself a modifier. */
class FillElement(width: Boolean, height: Boolean) : Modifier {
    override val elements: List<Modifier.Element> = listOf(androidx.compose.ui.FillElement(width, height))
}
