// Stand-in for a renamed Sentry modules loader task (Sentry is not served): it counts its loads.
package io.sentry.internal.modules

class f_2 {
    var loads = 0
    fun a() {
        loads++
    }
}
