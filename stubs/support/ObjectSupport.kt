// Kotlin's generated hashCode step for a Float field and toString's first five parts under the renamed
// name that compiled-form code uses.
package support

object ObjectSupport {
    @JvmStatic
    fun hashFloat(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    @JvmStatic
    fun begin(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)
}
