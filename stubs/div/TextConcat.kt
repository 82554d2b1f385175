// Kotlin's generated toString and hashCode steps under the renamed name that compiled-form code
// uses.
package div

object TextConcat {
    @JvmStatic
    fun concat(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun combineHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
