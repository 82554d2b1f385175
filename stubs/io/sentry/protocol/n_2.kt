// Stands in for Sentry's Request under its renamed name io.sentry.protocol.n_2.
package io.sentry.protocol

class n_2(@JvmField val url: String? = null)
