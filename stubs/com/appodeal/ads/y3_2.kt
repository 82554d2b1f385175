// Stand-in for the Appodeal SDK's debug/revenue service under its renamed name (not served): its
// scope.
package com.appodeal.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class y3_2 {
    @JvmField val a: Lazy<Any> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
}
