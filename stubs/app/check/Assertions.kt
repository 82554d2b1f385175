// Stands in for Compose's precondition helper under the renamed name app.check.Assertions: fail
// throws an IllegalStateException with the message.
package app.check

object Assertions {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
