package model

/**
 * Stands in for an ad SDK's image scale modes.
 */
enum class ImageScale {
  Default,
  FitXY,
  CenterCrop,
  CenterInside,
}
