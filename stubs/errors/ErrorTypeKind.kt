// kotlin-reflect's ErrorTypeKind: why an error type was made.
package errors

enum class ErrorTypeKind { INTERSECTION_OF_ERROR_TYPES }
