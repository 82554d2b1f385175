package model

/**
 * Stands in for an ad SDK's gradient direction.
 */
enum class GradientDirection {
  LeftRight,
  TopBottom,
  RightLeft,
  BottomTop,
}
