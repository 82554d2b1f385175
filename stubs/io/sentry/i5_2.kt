// Stand-in for Sentry's ReplayType under its renamed name (Sentry is not served).
package io.sentry

enum class i5_2 { SESSION, BUFFER }
