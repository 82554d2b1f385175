// Stands in for the Appodeal SDK's renamed deferred action (not served): invoke runs it.
package com.appodeal.ads

class k0_2(@JvmField val action: Runnable) {
    fun invoke() = action.run()
}
