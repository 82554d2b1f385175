package app.util.types

/**
 * Thrown to indicate that an operation is not implemented.
 */
class NotImplementedError : Error {
    /**
     * This subclasses Error, so handlers catching only Exception let it propagate.
     */
    constructor() : this("An operation is not implemented.")
    constructor(message: String) : super(message)
}
