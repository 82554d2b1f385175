package hashing

/**
 * Stands in for the generated-message hash step: folds a field number into a hash.
 */
object HashCodes {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, field: Int, fieldMultiplier: Int): Int = (hash * multiplier + field) * fieldMultiplier
}
