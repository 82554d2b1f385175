// Stands in for Sentry's Scope.IWithTransaction callback under its renamed name io.sentry.h3_2.
package io.sentry

interface h3_2
