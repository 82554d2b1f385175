package functions

/**
 * Stands in for the renamed one-argument function that maps a value to its members.
 */
fun interface Mapper {
    fun map(value: Any?): Iterable<*>?
}
