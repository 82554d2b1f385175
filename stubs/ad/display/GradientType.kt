package ad.display

/**
 * Stands in for an ad SDK's gradient types.
 */
enum class GradientType {
  Linear,
  Radial,
}
