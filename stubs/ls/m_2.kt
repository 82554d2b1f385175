// Stands in for kotlinx.coroutines' StateFlowKt under its renamed name ls.m_2: c MutableStateFlow,
// h asStateFlow.
package ls

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object m_2 {
    @JvmStatic
    fun c(initial: Any?): k1_2 = k1_2(initial)

    @JvmStatic
    fun h(state: k1_2): StateFlow<Any?> = state.flow.asStateFlow()
}
