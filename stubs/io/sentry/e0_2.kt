// Stands in for Sentry's Hint under its renamed name io.sentry.e0_2.
package io.sentry

class e0_2
