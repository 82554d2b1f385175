package app.paging.flow

/**
 * A function that always returns null.
 */
object NullSupplier : () -> Any? {
    /**
     * Stateless singleton, so one instance serves wherever a nullable supplier is needed.
     */
    override fun invoke(): Any? = null
}
