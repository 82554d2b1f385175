// Stands in for Sentry's SentryLevel under its renamed name io.sentry.n4_2.
package io.sentry

enum class n4_2 { DEBUG, INFO, WARNING, ERROR, FATAL }
