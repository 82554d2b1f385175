// The gradient drawable that the renamed drawable state app/dispatch/GradientState belongs to (a
// drawable library's GradientDrawable: its orientation and the drawable made from the state),
// plain: the drawable fills its bounds with the state's solid colour.
package app.dispatch

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

typealias GradientOrientation = drawables.GradientOrientation

class GradientStateDrawable(private val state: GradientState) : Drawable() {
    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        paint.color = state.solidColor?.defaultColor ?: 0
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getConstantState(): ConstantState = state
}
