// Compose UI's internal error helper under its renamed name o2.a_2.b (throwIllegalStateException).
package o2

object a_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
