package io.appmetrica.analytics.impl

/**
 * Stands in for a renamed AppMetrica class whose instances are bound to a target and a kind.
 */
class hp_2(@JvmField val target: Any?, @JvmField val kind: Int) : io.sentry.h3_2
