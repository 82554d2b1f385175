// kotlinx.coroutines' internal ThreadState (the thread context values that a coroutine's elements
// set, in order) under the renamed name coroutinecontext.ThreadState.
package coroutinecontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField
    val values = arrayOfNulls<Any?>(size)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<*>?>(size)

    @JvmField
    var index = 0
}
