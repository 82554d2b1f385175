// Compose UI's DrawScope under its renamed name b2.d_2, on an Android canvas: q0 turns dp into
// pixels, k0 draws a circle in the canvas's centre (drawCircle's compiled form).
package b2

import android.graphics.Canvas
import android.graphics.Paint

class d_2(@JvmField val canvas: Canvas, private val density: Float) {
    fun q0(dp: Float): Float = dp * density

    companion object {
        @JvmStatic
        fun k0(scope: d_2, color: Long, radius: Float, center: Long, style: Any, mask: Int) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color.toInt()
            if (style is h_2) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = style.width
            }
            scope.canvas.drawCircle(scope.canvas.width / 2f, scope.canvas.height / 2f, radius, paint)
        }
    }
}
