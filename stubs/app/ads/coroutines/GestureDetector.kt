// Compose foundation's drag gesture detector under the renamed name that SettleContinuation names:
// awaitSettle in its compiled form (an offset and the caller's continuation frame), which settles at once.
package app.ads.coroutines

import kotlin.coroutines.Continuation

class GestureDetector {
    fun awaitSettle(offset: Long, continuation: Continuation<*>): Any? = Unit
}
