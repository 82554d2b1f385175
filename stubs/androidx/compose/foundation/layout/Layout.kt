// Stand-in for Compose foundation layouts (androidx.compose.foundation.layout): Column and Row
// are LinearLayouts, Box a FrameLayout; the layout modifiers are settings of the view stand-in.
package androidx.compose.foundation.layout

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.runtime.Composition
import androidx.compose.ui.AlignElement
import androidx.compose.ui.Alignment
import androidx.compose.ui.FillElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.PaddingElement
import androidx.compose.ui.SizeElement
import androidx.compose.ui.WeightElement
import androidx.compose.ui.place
import androidx.compose.ui.then
import androidx.compose.ui.unit.Dp

object Arrangement {
    interface Horizontal { val gravity: Int }
    interface Vertical { val gravity: Int }
    interface HorizontalOrVertical : Horizontal, Vertical

    private class Spaced(override val gravity: Int) : HorizontalOrVertical

    val Start: Horizontal = Spaced(Gravity.START)
    val End: Horizontal = Spaced(Gravity.END)
    val Top: Vertical = Spaced(Gravity.TOP)
    val Bottom: Vertical = Spaced(Gravity.BOTTOM)
    val Center: HorizontalOrVertical = Spaced(Gravity.CENTER)
    /**
     * SpaceBetween, SpaceEvenly and SpaceAround only centre the children here, where Compose
     * spreads the free space between and around them.
     */
    val SpaceBetween: HorizontalOrVertical = Spaced(Gravity.CENTER)
    val SpaceEvenly: HorizontalOrVertical = Spaced(Gravity.CENTER)
    val SpaceAround: HorizontalOrVertical = Spaced(Gravity.CENTER)
    /**
     * The space argument is ignored, so children sit packed at the start with no gap, unlike
     * Compose's spacedBy.
     */
    fun spacedBy(space: Dp): HorizontalOrVertical = Spaced(Gravity.START or Gravity.TOP)
}

class PaddingValues(val start: Dp = Dp(0f), val top: Dp = Dp(0f), val end: Dp = Dp(0f), val bottom: Dp = Dp(0f)) {
    constructor(all: Dp) : this(all, all, all, all)
    constructor(horizontal: Dp, vertical: Dp) : this(horizontal, vertical, horizontal, vertical)
}

interface ColumnScope {
    /**
     * fill is ignored, so a weighted child always takes its whole share, where Compose lets it be
     * smaller when fill is false.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(WeightElement(weight))
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = then(AlignElement(alignment.gravity))
}

interface RowScope {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = then(WeightElement(weight))
    fun Modifier.align(alignment: Alignment.Vertical): Modifier = then(AlignElement(alignment.gravity))
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = then(AlignElement(alignment.gravity))
}

interface BoxWithConstraintsScope : BoxScope

private object ColumnScopeInstance : ColumnScope
private object RowScopeInstance : RowScope
private object BoxScopeInstance : BoxWithConstraintsScope

private fun linear(orientation: Int, gravity: Int, modifier: Modifier, content: () -> Unit) {
    val composition = Composition.require()
    val layout = place(LinearLayout(composition.context), modifier)
    layout.orientation = orientation
    layout.gravity = gravity
    composition.group(content.javaClass.name) { composition.inside(layout, content) }
}

fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: ColumnScope.() -> Unit
) = linear(LinearLayout.VERTICAL, verticalArrangement.gravity or horizontalAlignment.gravity, modifier) { ColumnScopeInstance.content() }

fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: RowScope.() -> Unit
) = linear(LinearLayout.HORIZONTAL, horizontalArrangement.gravity or verticalAlignment.gravity, modifier) { RowScopeInstance.content() }

fun Box(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, content: BoxScope.() -> Unit = {}) {
    val composition = Composition.require()
    val frame = place(FrameLayout(composition.context), modifier)
    frame.tag = contentAlignment.gravity
    composition.group(content.javaClass.name) { composition.inside(frame) { BoxScopeInstance.content() } }
}

fun BoxWithConstraints(modifier: Modifier = Modifier, contentAlignment: Alignment = Alignment.TopStart, content: BoxWithConstraintsScope.() -> Unit) =
    Box(modifier, contentAlignment) { BoxScopeInstance.content() }

fun Spacer(modifier: Modifier) {
    place(object : View(Composition.require().context) {
        // A spacer is as big as its modifiers make it: along a side that none fixes, its minimum.
        override fun onMeasure(widthSpec: Int, heightSpec: Int) =
            setMeasuredDimension(size(widthSpec, suggestedMinimumWidth), size(heightSpec, suggestedMinimumHeight))

        private fun size(spec: Int, min: Int) = if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(spec) else min
    }, modifier)
}

fun Modifier.padding(all: Dp): Modifier = then(PaddingElement(all, all, all, all))
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = then(PaddingElement(horizontal, vertical, horizontal, vertical))
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    then(PaddingElement(start, top, end, bottom))
fun Modifier.padding(paddingValues: PaddingValues): Modifier =
    then(PaddingElement(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom))
/**
 * fraction is ignored, so any value fills the whole side, where Compose fills only that share of
 * it, e.g. half for 0.5f.
 */
fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = then(FillElement(true, true))
fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = then(FillElement(true, false))
fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = then(FillElement(false, true))
fun Modifier.wrapContentHeight(): Modifier = this
fun Modifier.wrapContentWidth(): Modifier = this
fun Modifier.size(size: Dp): Modifier = then(SizeElement(size, size))
fun Modifier.size(width: Dp, height: Dp): Modifier = then(SizeElement(width, height))
fun Modifier.width(width: Dp): Modifier = then(SizeElement(width, null))
fun Modifier.height(height: Dp): Modifier = then(SizeElement(null, height))
/**
 * maxWidth and maxHeight are dropped and only the minimums reach SizeElement, where Compose also
 * caps the size at the maximums.
 */
fun Modifier.sizeIn(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified, maxWidth: Dp = Dp.Unspecified, maxHeight: Dp = Dp.Unspecified): Modifier =
    then(SizeElement(null, null, minWidth.takeUnless { it.value.isNaN() }, minHeight.takeUnless { it.value.isNaN() }))
fun Modifier.defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): Modifier =
    sizeIn(minWidth = minWidth, minHeight = minHeight)
