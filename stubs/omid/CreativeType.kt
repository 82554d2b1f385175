package omid

/**
 * Stands in for the Open Measurement SDK's CreativeType.
 */
enum class CreativeType {
  DEFINED_BY_JAVASCRIPT,
  HTML_DISPLAY,
  NATIVE_DISPLAY,
  VIDEO,
  AUDIO,
}
