// Stands in for Sentry's SentryDate under its renamed name io.sentry.j3_2.
package io.sentry

class j3_2(@JvmField val nanos: Long = System.nanoTime())
