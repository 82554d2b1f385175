// Stand-in for Sentry's SentryTransaction under a renamed name (Sentry is not served).
package io.sentry

class s5_2(name: String = "") : e1_2(name)
