package messages

/**
 * Stands in for an ad SDK's lazily built log message under its renamed name.
 */
fun interface MessageSupplier {
    fun get(): Any?
}
