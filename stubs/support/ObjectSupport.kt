// Kotlin's generated hashCode step for a Float field under the renamed name that compiled-form code uses.
package support

object ObjectSupport {
    @JvmStatic
    fun hashFloat(value: Float, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
