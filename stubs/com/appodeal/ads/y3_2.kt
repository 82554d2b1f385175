// Stand-in for the Appodeal SDK's debug/revenue service under its renamed name (not served): its
// scope, and the listener of revenue and waterfall events.
package com.appodeal.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class y3_2 {
    @JvmField val a: Lazy<Any> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    /** The ad revenue and waterfall events listener that the app set, if any. */
    @JvmField
    var b: Listener? = null

    interface Listener {
        fun onImpression(adType: String, demandSource: String, adUnitName: String, revenue: Double)

        fun onWaterfallStart(adType: String)
    }
}
