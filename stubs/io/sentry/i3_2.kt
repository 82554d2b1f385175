// Stand-in for Sentry's Scope.IWithSession under a renamed name (Sentry is not served).
package io.sentry

fun interface i3_2 {
    fun a(session: r5_2?)
}
