package omid

/**
 * Stands in for the Open Measurement SDK's ImpressionType.
 */
enum class ImpressionType {
  DEFINED_BY_JAVASCRIPT,
  UNSPECIFIED,
  LOADED,
  BEGIN_TO_RENDER,
  ONE_PIXEL,
  VIEWABLE,
  AUDIBLE,
  OTHER,
}
