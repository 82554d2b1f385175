/*
 * An exception carrying a code and a message, compared and hashed by value on both fields.
 */
package dns

import java.lang.RuntimeException

class Non200ResponseException(val code: Int, override val message: String) : RuntimeException(message) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is Non200ResponseException -> false
            code != other.code -> false
            message != other.message -> false
            else -> true
        }

    /**
     * Combines the fields as code * 31 + message hash, which stays consistent with equals.
     */
    override fun hashCode(): Int =
        code.hashCode() * 31 + message.hashCode()

    override fun toString(): String = "Non200ResponseReceived(code=$code, message=$message)"
}
