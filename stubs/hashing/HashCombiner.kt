package hashing

/** Stands in for Kotlin's compiled data-class hash step (renamed): adds a field's hash and multiplies by the factor. */
object HashCombiner {
    @JvmStatic
    fun combine(hash: Int, factor: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * factor
}
