// Stands in for kotlinx.coroutines' StateFlowImpl under its renamed name ls.k1_2, over the served
// MutableStateFlow: value, b compareAndSet.
package ls

import kotlinx.coroutines.flow.MutableStateFlow

class k1_2(initial: Any?) {
    @JvmField
    val flow = MutableStateFlow(initial)

    var value: Any?
        get() = flow.value
        set(v) { flow.value = v }

    fun b(expect: Any?, update: Any?): Boolean = flow.compareAndSet(expect, update)
}
