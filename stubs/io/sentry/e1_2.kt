// Stands in for Sentry's ITransaction under its renamed name io.sentry.e1_2.
package io.sentry

interface e1_2 : c1_2
