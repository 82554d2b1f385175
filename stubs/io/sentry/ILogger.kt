// Stands in for Sentry's ILogger (Sentry is not served): the log calls of the debug-meta loader
// role of io/sentry/internal/debugmeta/c_2.
package io.sentry

interface ILogger {
    fun log(level: SentryLevel, message: String, vararg args: Any?)

    fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?)
}
