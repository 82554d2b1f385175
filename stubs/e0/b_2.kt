// Compose's InlineClassHelper.throwIllegalStateException under the renamed name e0.b_2.c.
package e0

object b_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
