// Stands in for Sentry's SentryLevel (Sentry is not served).
package io.sentry

enum class SentryLevel { DEBUG, INFO, WARNING, ERROR, FATAL }
