// Stand-in for Compose drawing (androidx.compose.ui.graphics.drawscope): a DrawScope over an
// Android Canvas, with the calls that the app's Canvas blocks make.
package androidx.compose.ui.graphics.drawscope

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Density

sealed class DrawStyle

object Fill : DrawStyle()

class Stroke(val width: Float = 0f, val cap: StrokeCap = StrokeCap.Butt) : DrawStyle()

class DrawScope(val canvas: Canvas, val size: Size, override val density: Float) : Density {
    fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Offset = Offset.Zero,
        size: Size = this.size,
        style: DrawStyle = Fill
    ) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color.value.toInt()
            if (style is Stroke) {
                this.style = Paint.Style.STROKE
                strokeWidth = style.width
                // StrokeCap.Square falls back to a butt cap here, whereas Compose draws a square
                // cap.
                strokeCap = if (style.cap == StrokeCap.Round) Paint.Cap.ROUND else Paint.Cap.BUTT
            }
        }
        canvas.drawArc(RectF(topLeft.x, topLeft.y, topLeft.x + size.width, topLeft.y + size.height), startAngle, sweepAngle, useCenter, paint)
    }
}
