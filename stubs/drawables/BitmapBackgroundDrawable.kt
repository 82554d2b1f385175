package drawables

/*
 * Stands in for a renamed rounded bitmap drawable (an ad SDK's background image): the bitmap
 * scaled by scaleType into the bounds, with rounded corners and a border.
 */

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView

class BitmapBackgroundDrawable(@JvmField val bitmap: Bitmap) : Drawable() {
  @JvmField var scaleType: ImageView.ScaleType = DEFAULT_SCALE_TYPE
  @JvmField var cornerRadius = 0f
  @JvmField val cornersRounded = BooleanArray(4)
  @JvmField var borderWidth = 0f
  @JvmField val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.style = Paint.Style.STROKE }
  @JvmField var borderColor: ColorStateList = ColorStateList.valueOf(0)
  private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val shaderMatrix = Matrix()

  fun updateShaderMatrix() {
    val rect = RectF(bounds)
    val source = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    shaderMatrix.reset()
    // Every scale type but CENTER_CROP and CENTER_INSIDE stretches to FILL, so the default
    // FIT_CENTER loses the aspect ratio, unlike ImageView, where FIT_CENTER keeps it.
    when (scaleType) {
      ImageView.ScaleType.CENTER_CROP -> {
        val scale = Math.max(rect.width() / source.width(), rect.height() / source.height())
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(rect.left + (rect.width() - source.width() * scale) / 2, rect.top + (rect.height() - source.height() * scale) / 2)
      }
      // This also enlarges a bitmap smaller than the bounds, unlike ImageView's CENTER_INSIDE,
      // which never scales up.
      ImageView.ScaleType.CENTER_INSIDE -> shaderMatrix.setRectToRect(source, rect, Matrix.ScaleToFit.CENTER)
      else -> shaderMatrix.setRectToRect(source, rect, Matrix.ScaleToFit.FILL)
    }
    val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    shader.setLocalMatrix(shaderMatrix)
    bitmapPaint.shader = shader
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    updateShaderMatrix()
  }

  override fun draw(canvas: Canvas) {
    val rect = RectF(bounds)
    val radius = if (cornersRounded.any { it }) cornerRadius else 0f
    canvas.drawRoundRect(rect, radius, radius, bitmapPaint)
    if (borderWidth > 0f) {
      canvas.drawRoundRect(rect, radius, radius, borderPaint)
    }
  }

  override fun setAlpha(alpha: Int) {
    bitmapPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    bitmapPaint.colorFilter = colorFilter
    invalidateSelf()
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  companion object {
    @JvmField val DEFAULT_SCALE_TYPE: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
  }
}
