// Stand-in for Sentry's AbnormalExit hint under a renamed name (Sentry is not served).
package io.sentry.hints

fun interface a_2 {
    fun c(): String?
}
