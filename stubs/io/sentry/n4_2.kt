// Stand-in for Sentry's SentryLevel under its renamed name (Sentry is not served).
package io.sentry

enum class n4_2 { DEBUG, INFO, WARNING, ERROR, FATAL }
