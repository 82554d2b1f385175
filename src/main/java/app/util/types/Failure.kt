/*
 * Wraps a throwable as the failure side of Result, with equality and hash delegated to the wrapped
 * exception.
 */
package app.util.types

import java.io.Serializable

/**
 * Holds the exception of a failed [Result].
 */
class Failure(
    @JvmField val exception: Throwable,
) : Serializable {
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

    override fun hashCode(): Int = exception.hashCode()

    override fun toString(): String = "Failure($exception)"
}
