// Stand-in for a compiled flow collector under its renamed name: keeps the last value in its box.
package collectors

import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(val kind: Int, val box: kotlin.jvm.internal.c0_2, val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        box.element = value
    }
}
