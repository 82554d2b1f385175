// Stands in for Sentry's (scope-held) PropagationContext under its renamed name io.sentry.v5_2.
package io.sentry

class v5_2
