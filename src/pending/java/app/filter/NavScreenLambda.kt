/*
 * Implements a no-argument navigation lambda: kind 0 returns the host's current Screen or throws
 * IllegalStateException, and other kinds go back on the host, falling back to its parent.
 */
package app.filter

import kotlin.Unit
import kotlin.jvm.internal.Lambda
import runtime.ValueState
import screens.Screen

class NavScreenLambda(@JvmField val host: AppListContent, @JvmField val kind: Int) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> (host.state.current as ValueState).value as Screen?
            ?: error("Navigator has no screen")

        else -> {
            // Throws NullPointerException when there is no current entry, before any navigation.
            host.currentEntry()!!
            if (!host.goBack()) {
                host.parent?.goBack()
            }
            Unit
        }
    }
}
