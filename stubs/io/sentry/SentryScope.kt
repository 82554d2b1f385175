// Stands in for Sentry's renamed scope types: `t0_2` the scope (IScope), with the two setters
// that `io.sentry.android.core.a0_2` calls and the transaction binding that `ads.listeners.MultiCallback` calls, `m3_2` a callback run with the scope, `l_2` the data
// categories of client reports.
package io.sentry

interface t0_2 {
    fun k(value: Any?)

    fun L(value: Any?)

    /** Binds a transaction (the merged callbacks' scope role). */
    fun r(transaction: e1_2?)
}

fun interface m3_2 {
    fun e(scope: t0_2)
}

enum class l_2(@JvmField val category: String) {
    All("__all__"), Default("default"), Error("error"), Session("session"), Attachment("attachment"),
    Transaction("transaction"), Profile("profile"), Unknown("unknown")
}
