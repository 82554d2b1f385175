package omid

/**
 * Stands in for the Open Measurement SDK's argument checks.
 */
object Checks {
  @JvmStatic
  fun notNull(value: Any?, message: String) {
    if (value == null) {
      throw IllegalArgumentException(message)
    }
  }
}
