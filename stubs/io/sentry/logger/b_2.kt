// Stand-in for Sentry's log batch processor under its renamed name (Sentry is not served): its
// options and the executor it closes within the shutdown timeout.
package io.sentry.logger

import io.sentry.h5_2

class b_2(@JvmField val a: h5_2) {
    @JvmField val d = Executor()

    class Executor {
        var closedWithin = -1L
        fun v(timeoutMillis: Long) {
            closedWithin = timeoutMillis
        }
    }
}
