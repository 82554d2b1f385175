package checks

/**
 * Stands in for Media3's Assertions.
 */
object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) {
        check(expression)
    }

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

