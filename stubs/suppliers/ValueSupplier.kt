package suppliers

/**
 * Stands in for a renamed Supplier.
 */
fun interface ValueSupplier {
    fun get(): Any?
}
