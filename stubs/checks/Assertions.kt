package checks

/**
 * Stands in for Media3's Assertions.
 */
object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }

    /** Kotlin's error(message) as the compiled-form Java calls it. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
