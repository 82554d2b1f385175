// Stands in for Sentry's session-update callback under its renamed name io.sentry.i3_2.
package io.sentry

interface i3_2
