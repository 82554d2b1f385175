// Compose's InlineClassHelper.throwIllegalStateException and throwIllegalArgumentException under
// the renamed names e0.b_2.c and e0.b_2.a.
package e0

object b_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
