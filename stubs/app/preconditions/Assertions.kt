package app.preconditions

/** Stands in for Compose's renamed precondition helper: throws with the message. */
object Assertions {
    @JvmStatic
    fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
}
