package drawables

/*
 * Stands in for a renamed GradientDrawable state (an ad SDK's background drawable): a solid color
 * or gradient colors, and the gradient's shape.
 */

import android.content.res.ColorStateList

class BackgroundState(@JvmField var orientation: GradientOrientation, @JvmField var gradientColors: IntArray?) {
  @JvmField var solidColors: ColorStateList? = null
  @JvmField var gradientType = 0
  @JvmField var gradientRadius = 0.5f
  @JvmField var gradientRadiusType = 0
  @JvmField var opaque = false

  constructor() : this(GradientOrientation.TOP_BOTTOM, null)

  fun computeOpacity() {
    val colors = gradientColors
    opaque = if (colors != null) colors.all { (it ushr 24) == 0xff } else (solidColors?.defaultColor ?: 0) ushr 24 == 0xff
  }
}
