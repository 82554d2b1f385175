package io.sentry.transport

/**
 * Stands in for Sentry's renamed current-date provider.
 */
open class f_2 {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
