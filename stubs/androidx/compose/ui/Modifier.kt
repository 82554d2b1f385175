// Stand-in for Compose UI's Modifier and Alignment (androidx.compose.ui): a modifier is a list of
// plain settings (padding, size, weight, background, click, scroll...) that the view stand-in
// applies to the Android view it builds for a composable (place()).
package androidx.compose.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.runtime.Composition
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

interface Modifier {
    val elements: List<Element>

    interface Element

    infix fun then(other: Modifier): Modifier =
        if (other.elements.isEmpty()) this else Chain(elements + other.elements)

    /** then, under the renamed name that compiled-form code calls. */
    fun e(other: Modifier): Modifier = then(other)

    companion object : Modifier {
        override val elements: List<Element> = emptyList()
    }

    private class Chain(override val elements: List<Element>) : Modifier
}

fun Modifier.then(element: Modifier.Element): Modifier = then(object : Modifier {
    override val elements = listOf(element)
})

// Settings that the view stand-in reads.
class PaddingElement(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : Modifier.Element
class FillElement(val width: Boolean, val height: Boolean) : Modifier.Element
class SizeElement(val width: Dp?, val height: Dp?, val minWidth: Dp? = null, val minHeight: Dp? = null) : Modifier.Element
class WeightElement(val weight: Float) : Modifier.Element
class AlignElement(val gravity: Int) : Modifier.Element
class BackgroundElement(val color: Color) : Modifier.Element
class ClickElement(val enabled: Boolean, val onClick: () -> Unit) : Modifier.Element
object ScrollElement : Modifier.Element
class SizeChangedElement(val onSizeChanged: (IntSize) -> Unit) : Modifier.Element
class AlphaElement(val alpha: Float) : Modifier.Element
/** A setting that changes nothing in the views (nested scroll, semantics, layer effects). */
object PlainElement : Modifier.Element

/** Applies [modifier] to [view] and adds it to the view group being built; returns [view]. */
fun <V : View> place(view: V, modifier: Modifier = Modifier): V {
    val composition = Composition.require()
    val density = view.resources.displayMetrics.density
    fun px(dp: Dp?): Int = if (dp == null || dp.value.isNaN()) 0 else Math.round(dp.value * density)
    var width = ViewGroup.LayoutParams.WRAP_CONTENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    var weight = 0f
    var gravity = -1
    var scroll = false
    val pad = IntArray(4)
    // Settings are read in chain order, and a later size or fill overwrites an earlier one, so
    // Modifier.size(10.dp).size(20.dp) gives 20 dp here, while in Compose the first size
    // constrains the later ones and the result is 10 dp.
    for (element in modifier.elements) when (element) {
        is PaddingElement -> {
            pad[0] += px(element.start); pad[1] += px(element.top); pad[2] += px(element.end); pad[3] += px(element.bottom)
        }
        is FillElement -> {
            if (element.width) width = ViewGroup.LayoutParams.MATCH_PARENT
            if (element.height) height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        is SizeElement -> {
            element.width?.let { width = px(it) }
            element.height?.let { height = px(it) }
            element.minWidth?.let { view.minimumWidth = px(it) }
            element.minHeight?.let { view.minimumHeight = px(it) }
        }
        is WeightElement -> weight = element.weight
        is AlignElement -> gravity = element.gravity
        is BackgroundElement -> view.background = ColorDrawable(element.color.value.toInt())
        is ClickElement -> {
            view.isEnabled = element.enabled
            view.setOnClickListener { element.onClick() }
        }
        is ScrollElement -> scroll = true
        is SizeChangedElement -> view.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            if (r - l != or - ol || b - t != ob - ot) element.onSizeChanged(IntSize(r - l, b - t))
        }
        is AlphaElement -> view.alpha = element.alpha
    }
    // Padding becomes the view's own padding wherever it sits in the chain, so a background set
    // after padding still fills the padded area; in Compose, padding placed before background
    // leaves that area uncoloured.
    if (modifier.elements.any { it is PaddingElement }) view.setPadding(pad[0], pad[1], pad[2], pad[3])
    val placed: View = if (scroll) ScrollView(view.context).also {
        it.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    } else view
    val parent = composition.parent
    placed.layoutParams = when (parent) {
        is LinearLayout -> LinearLayout.LayoutParams(
            if (weight > 0f && parent.orientation == LinearLayout.HORIZONTAL) 0 else width,
            if (weight > 0f && parent.orientation == LinearLayout.VERTICAL) 0 else height,
            weight
        ).also { if (gravity >= 0) it.gravity = gravity }
        is FrameLayout -> FrameLayout.LayoutParams(width, height).also {
            it.gravity = if (gravity >= 0) gravity else (parent.tag as? Int ?: Gravity.TOP or Gravity.START)
        }
        else -> ViewGroup.LayoutParams(width, height)
    }
    composition.add(placed)
    return view
}

interface Alignment {
    val gravity: Int

    interface Horizontal { val gravity: Int }
    interface Vertical { val gravity: Int }

    private class Both(override val gravity: Int) : Alignment
    private class Across(override val gravity: Int) : Horizontal
    private class Down(override val gravity: Int) : Vertical

    companion object {
        val TopStart: Alignment = Both(Gravity.TOP or Gravity.START)
        val TopCenter: Alignment = Both(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        val TopEnd: Alignment = Both(Gravity.TOP or Gravity.END)
        val CenterStart: Alignment = Both(Gravity.CENTER_VERTICAL or Gravity.START)
        val Center: Alignment = Both(Gravity.CENTER)
        val CenterEnd: Alignment = Both(Gravity.CENTER_VERTICAL or Gravity.END)
        val BottomStart: Alignment = Both(Gravity.BOTTOM or Gravity.START)
        val BottomCenter: Alignment = Both(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val BottomEnd: Alignment = Both(Gravity.BOTTOM or Gravity.END)
        val Start: Horizontal = Across(Gravity.START)
        val CenterHorizontally: Horizontal = Across(Gravity.CENTER_HORIZONTAL)
        val End: Horizontal = Across(Gravity.END)
        val Top: Vertical = Down(Gravity.TOP)
        val CenterVertically: Vertical = Down(Gravity.CENTER_VERTICAL)
        val Bottom: Vertical = Down(Gravity.BOTTOM)
    }
}
