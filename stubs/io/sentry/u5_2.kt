// Stand-in for Sentry's TransactionFinishedCallback under a renamed name (Sentry is not served).
package io.sentry

fun interface u5_2 {
    fun d(transaction: s5_2?)
}
