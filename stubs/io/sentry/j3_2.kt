// Stand-in for Sentry's Scope.IWithTransaction under a renamed name (Sentry is not served).
package io.sentry

fun interface j3_2 {
    fun b(transaction: e1_2?)
}
