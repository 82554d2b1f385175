// Stands in for Sentry's no-op value of x0_2 (counted as unset) under its renamed name io.sentry.k2_2.
package io.sentry

object k2_2 : x0_2
