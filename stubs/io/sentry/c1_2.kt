// Stands in for Sentry's ISpan under its renamed name io.sentry.c1_2.
package io.sentry

interface c1_2
