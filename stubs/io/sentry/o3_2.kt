// Stands in for Sentry's ScopeType under its renamed name io.sentry.o3_2.
package io.sentry

enum class o3_2 { CURRENT, ISOLATION, GLOBAL, COMBINED }
