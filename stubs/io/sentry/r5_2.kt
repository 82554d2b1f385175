// Stands in for Sentry's Session under its renamed name io.sentry.r5_2.
package io.sentry

class r5_2
