package drawables

/**
 * Stands in for a renamed GradientDrawable.Orientation (an ad SDK's background drawable).
 */
enum class GradientOrientation {
  LEFT_RIGHT,
  TOP_BOTTOM,
  RIGHT_LEFT,
  BOTTOM_TOP,
}
