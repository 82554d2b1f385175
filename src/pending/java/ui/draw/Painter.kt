package ui.draw

import b2.DrawScope
import j9.DrawTransform
import o3.LayoutDirection
import app.util2.TypeUtils
import x5.Paint2
import z1.ColorFilter
import z1.Paints

abstract class Painter {

    /**
     * Paint used to apply alpha/colorFilter to the contents of [Painter]. It is allocated lazily
     * on first use and reused for subsequent draw calls.
     */
    @JvmField
    var paint: Paint2? = null

    /**
     * Whether we need to render into an offscreen buffer to apply alpha/colorFilter to the contents.
     * If false we assume that alpha/colorFilter are applied directly on the drawing commands/draw
     * calls.
     */
    @JvmField
    var needsLayer: Boolean = false

    /**
     * Per-call settings are applied first, then layout direction, then the size inset. onDraw only
     * runs after all three are in place.
     */
    fun draw(drawScope: DrawScope, size: Long, alpha: Float = 1.0f, colorFilter: ColorFilter? = null) {
        // Alpha work runs only when the value differs from the last one drawn with, so repeated
        // draws at the same alpha leave the paint and layer flag alone.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // Returning to full opacity clears the paint's alpha (if a paint exists) and drops
                // the layer without allocating anything.
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    needsLayer = false
                } else {
                    // The paint is created on first need and stored, so later calls reuse the same
                    // instance.
                    val paint = paint ?: Paints.createPaint().also { paint = it }
                    paint.setAlpha(alpha)
                    needsLayer = true
                }
            }
            this.alpha = alpha
        }
        // The filter is compared with the last one applied. A null filter removes any filter set
        // on the paint.
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.setColorFilter(null)
                    needsLayer = false
                } else {
                    val paint = paint ?: Paints.createPaint().also { paint = it }
                    paint.setColorFilter(colorFilter)
                    needsLayer = true
                }
            }
            this.colorFilter = colorFilter
        }

        val ldOffset = drawScope.layoutDirection
        // onLayoutDirectionChanged fires only on a change, and before the stored value is updated.
        if (layoutDirection != ldOffset) {
            onLayoutDirectionChanged(ldOffset)
            layoutDirection = ldOffset
        }
        // Sizes are packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // The inset trims the scope from the right and bottom down to the requested size. For
        // example, a 100x80 scope with a 60x40 size gives insets of 40 and 40.
        val widthInset =
            Float.fromBits((drawScope.size() shr 32).toInt()) - width
        val heightInset =
            Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) - height

        (drawScope.drawContext().transform as DrawTransform).inset(
            0.0f,
            0.0f,
            widthInset,
            heightInset
        )
        // The finally block undoes the inset with the same values negated. This restores the
        // transform even if onDraw throws.
        try {
            // Nothing is drawn at zero alpha or when either dimension is zero or negative. The
            // inset is still applied and undone.
            if (alpha > 0.0f && width > 0.0f && height > 0.0f) {
                if (needsLayer) {
                    // The layer bounds start at the origin and use the same packing as size: width
                    // bits high, height bits low.
                    val bounds = TypeUtils
                        .createRect(0L, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
                    /**
                     * If we need to apply alpha and/or color filter, we render to an offscreen layer
                     * first and then draw the offscreen color layer with alpha/color filter applied
                     */
                    val canvas = drawScope.drawContext().canvas()
                    val paint = paint ?: Paints.createPaint().also { paint = it }
                    try {
                        // saveLayer and restore are paired in try/finally, so the canvas save
                        // stack stays balanced if onDraw throws.
                        canvas.saveLayer(bounds, paint)
                        onDraw(drawScope)
                    } finally {
                        canvas.restore()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            (drawScope.drawContext().transform as DrawTransform).inset(
                -0.0f,
                -0.0f,
                -widthInset,
                -heightInset
            )
        }
    }

    /**
     * This is the alpha from the previous draw call. draw compares against it to skip redundant
     * work.
     */
    @JvmField
    var alpha: Float = 1.0f

    @JvmField
    var colorFilter: ColorFilter? = null

    @JvmField
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Intrinsic size of this [Painter].
     */
    abstract fun getIntrinsicSize(): Long

    /**
     * Override this to draw your content with [drawScope]
     */
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * Apply the given [alpha] level to the current content of the [Painter].
     * See [alpha].
     *
     * Return true if you can handle the alpha internally, and false if you
     * can not. A returning false value indicates you want this Painter to be rendered from
     * an offscreen layer
     */
    open fun applyAlpha(alpha: Float): Boolean {
        // The default of false makes draw use the paint and an offscreen layer for any alpha below
        // 1.
        return false
    }

    /**
     * Apply the given [ColorFilter] to the current content of the [Painter].
     *
     * Return true if you can handle the [ColorFilter] internally, and false if you
     * can not. A returning false value indicates you want this Painter to be rendered from
     * an offscreen layer
     */
    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        return false
    }

    /**
     * Notifies the Painter that the [LayoutDirection] changed.
     *
     * [layoutDirection] represents the new layout direction the painter should render.
     */
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}
}
