// Compose runtime's snapshot state factories in their compiled form, under the renamed name
// androidx.compose.runtime.d_2: j is mutableStateOf, g mutableIntStateOf, e derivedStateOf (the
// stand-in computes it on each read), a Flow.collectAsState(initial) (the first flow handed in is
// collected for as long as the position stays), b StateFlow.collectAsState.
package androidx.compose.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object d_2 {
    @JvmStatic
    fun j(value: Any?): g1.z0 = mutableStateOf(value)

    @JvmStatic
    fun g(value: Int): g1.f2_2 = g1.f2_2(value)

    @JvmStatic
    fun e(calculation: Function0<*>): g1.q2_2 = object : State<Any?> {
        override val value: Any? get() = calculation.invoke()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(flow: Flow<*>, initial: Any?, context: Any?, composer: g1.o_2, changed: Int, defaults: Int): g1.q2_2 {
        val state = remember { mutableStateOf(initial) }
        LaunchedEffect(Unit) { (flow as Flow<Any?>).collect { state.value = it } }
        return state
    }

    @JvmStatic
    fun b(flow: StateFlow<*>, composer: g1.o_2): g1.q2_2 = flow.collectAsState()
}
