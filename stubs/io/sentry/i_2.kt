// Stands in for Sentry's CombinedContextsView under its renamed name io.sentry.i_2: the contexts of
// the global, isolation and current scopes, the current one winning on a duplicate key.
package io.sentry

import io.sentry.protocol.c_2

class i_2(global: c_2, isolation: c_2, current: c_2, @JvmField val scopeType: o3_2) : c_2() {
    init {
        putAll(global)
        putAll(isolation)
        putAll(current)
    }
}
