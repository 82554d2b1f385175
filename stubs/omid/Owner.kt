package omid

/**
 * Stands in for the Open Measurement SDK's Owner.
 */
enum class Owner {
  NATIVE,
  JAVASCRIPT,
  NONE,
}
