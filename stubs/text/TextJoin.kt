package text

/** Stands in for Kotlin's compiled string-template step (renamed): a text, a separator and a number. */
object TextJoin {
    @JvmStatic
    fun join(value: Int, text: String, separator: String): String = text + separator + value
}
