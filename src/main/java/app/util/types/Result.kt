package app.util.types

import java.io.Serializable

/**
 * Represents the outcome of an operation that can either succeed or fail.
 *
 * @property value The underlying value: either the successful result or a [Failure] instance.
 */
class Result(@JvmField val value: Any?) : Serializable {
    override fun equals(other: Any?): Boolean = other is Result && value == other.value

    /**
     * A null success value hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String =
        if (value is Failure) value.toString() else "Success($value)"

    /**
     * Pass the raw value, not a Result; passing a Result itself always yields null.
     */
    companion object {
        /**
         * Returns the exception contained in [value] if it is a [Failure], or null otherwise.
         *
         * @return The contained exception, or null on success.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }
}
