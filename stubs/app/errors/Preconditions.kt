// Compose's throwIllegalStateException under the renamed name app.errors.Preconditions.
package app.errors

object Preconditions {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
