package io.sentry.protocol

/**
 * Stands in for a renamed Sentry protocol value (its SentryId): an id by its text; `c` is the
 * empty id, the shared instance that a scope is given and that marks "no replay".
 */
class t_2(val value: String = "00000000000000000000000000000000") {
    override fun equals(other: Any?): Boolean = other is t_2 && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value

    companion object {
        @JvmField
        val c = t_2()
    }
}
