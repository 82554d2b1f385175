/*
 * The fill ignores solidColors and the shader is rebuilt only when gradientDirty is set, unlike
 * GradientDrawable, which fills with the solid color and rebuilds its gradient on every bounds
 * change.
 */
package drawables

/*
 * Stands in for a renamed GradientDrawable (an ad SDK's background drawable): a rounded rectangle
 * filled with a solid color or a linear or radial gradient, with an optional stroke.
 */

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class BackgroundDrawable(@JvmField val backgroundState: BackgroundState) : Drawable() {
  @JvmField val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  @JvmField var strokePaint: Paint? = null
  @JvmField var gradientDirty = false
  @JvmField var radius = 0f

  constructor() : this(BackgroundState())

  fun setCornerRadius(radius: Int) {
    this.radius = radius.toFloat()
    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    val rect = RectF(bounds)
    val colors = backgroundState.gradientColors
    if (gradientDirty && colors != null && colors.size >= 2) {
      fillPaint.shader = if (backgroundState.gradientType == 1) {
        RadialGradient(rect.centerX(), rect.centerY(), Math.max(1f, backgroundState.gradientRadius * Math.min(rect.width(), rect.height())), colors, null, Shader.TileMode.CLAMP)
      } else {
        when (backgroundState.orientation) {
          GradientOrientation.LEFT_RIGHT -> LinearGradient(rect.left, 0f, rect.right, 0f, colors, null, Shader.TileMode.CLAMP)
          GradientOrientation.RIGHT_LEFT -> LinearGradient(rect.right, 0f, rect.left, 0f, colors, null, Shader.TileMode.CLAMP)
          GradientOrientation.TOP_BOTTOM -> LinearGradient(0f, rect.top, 0f, rect.bottom, colors, null, Shader.TileMode.CLAMP)
          GradientOrientation.BOTTOM_TOP -> LinearGradient(0f, rect.bottom, 0f, rect.top, colors, null, Shader.TileMode.CLAMP)
        }
      }
      gradientDirty = false
    }
    canvas.drawRoundRect(rect, radius, radius, fillPaint)
    strokePaint?.let { canvas.drawRoundRect(rect, radius, radius, it) }
  }

  /**
   * Alpha reaches only the fill, unlike GradientDrawable, which also fades the stroke.
   */
  override fun setAlpha(alpha: Int) {
    fillPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    fillPaint.colorFilter = colorFilter
    invalidateSelf()
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int = if (backgroundState.opaque) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT

  companion object {
    @JvmStatic
    fun setStroke(drawable: BackgroundDrawable, width: Int, color: Int) {
      val paint = Paint(Paint.ANTI_ALIAS_FLAG)
      paint.style = Paint.Style.STROKE
      paint.strokeWidth = width.toFloat()
      paint.color = color
      drawable.strokePaint = paint
      drawable.invalidateSelf()
    }
  }
}
