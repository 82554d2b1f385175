// A renamed Compose foundation suspend function b0.n3_2.g in its compiled form (its two arguments and
// the caller's continuation frame), which completes at once.
package b0

import kotlin.coroutines.Continuation

object n3_2 {
    @JvmStatic
    fun g(first: Any?, second: Any?, continuation: Continuation<*>): Any? = Unit
}
