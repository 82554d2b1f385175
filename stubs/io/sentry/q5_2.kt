// Stand-in for Sentry's Session.State under a renamed name (Sentry is not served).
package io.sentry

enum class q5_2 { Ok, Exited, Crashed, Abnormal }
