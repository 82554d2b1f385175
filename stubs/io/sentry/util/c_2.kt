package io.sentry.util

/**
 * Stands in for Sentry's renamed lazy evaluator: computes its value when asked.
 */
fun interface c_2 {
    fun c(): Any?
}
