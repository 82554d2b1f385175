package defaults

/**
 * Stands in for a renamed Sentry helper that makes a new, empty value map.
 */
object DefaultValues {
    @JvmStatic
    fun create(): Any? = HashMap<Any?, Any?>()
}
