// Stands in for a renamed library's failure for a value that a branch does not take.
package errors

object Failures {
    fun unexpected(value: Any?): Throwable = IllegalStateException("Unexpected value: $value")
}
