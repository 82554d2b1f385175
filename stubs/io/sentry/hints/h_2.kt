package io.sentry.hints

/**
 * Stands in for a renamed session-manager callback of an SDK that the merged class
 * `io.sentry.hints.i_2` implements: told when no context is attached.
 */
interface h_2 {
    fun onContextNotAttached()
}
