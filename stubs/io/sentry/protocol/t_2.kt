package io.sentry.protocol

/**
 * Stands in for a renamed Sentry protocol value; `c` is its shared instance that a scope is given.
 */
class t_2 {
    companion object {
        @JvmField
        val c = t_2()
    }
}
