// Kotlin's generated hashCode step under the renamed name that compiled-form code uses.
package app.hashing

object HashCombiner {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
}
