package errors

/**
 * A definition that can't be registered, found or built.
 */
class DefinitionException(message: String, cause: Throwable? = null) : Exception(message, cause)
