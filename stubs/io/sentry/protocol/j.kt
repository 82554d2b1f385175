// Stand-in for Sentry's MeasurementValue under a renamed name (Sentry is not served).
package io.sentry.protocol

class j(@JvmField val unit: String, @JvmField val value: Int)
