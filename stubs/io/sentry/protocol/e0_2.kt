// Stands in for Sentry's User under its renamed name io.sentry.protocol.e0_2.
package io.sentry.protocol

class e0_2(@JvmField val id: String? = null)
