// kotlin-reflect's ErrorUtils: an error type of a kind, carrying a text.
package errors

object ErrorTypes {
    class ErrorConstructor(kind: ErrorTypeKind, text: String) : types.TypeConstructor("[Error: $kind $text]", isClass = false)

    @JvmStatic
    fun createErrorType(kind: ErrorTypeKind, text: String): types.SimpleType = types.SimpleType(ErrorConstructor(kind, text))
}
