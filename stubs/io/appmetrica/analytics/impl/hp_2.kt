package io.appmetrica.analytics.impl

/**
 * Stands in for a renamed AppMetrica class whose instances are bound to a target and a kind; its
 * kind 25 also carries an argument (a session key's holder, which EventDispatcher kind 9 hands on).
 */
class hp_2(@JvmField val target: Any?, @JvmField val kind: Int) : io.sentry.h3_2 {
    @JvmField
    var argument: Any? = null

    constructor(kind: Int, target: Any?, argument: Any?) : this(target, kind) {
        this.argument = argument
    }
}
