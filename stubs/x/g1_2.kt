// Stands in for Compose animation's Transition under its renamed name x.g1_2: d holds the target
// state (a MutableState), f() the current state, which the stand-in sets to the target at once.
package x

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class g1_2(initial: Any?) {
    @JvmField
    val d: MutableState<Any?> = mutableStateOf(initial)

    fun f(): Any? = d.value
}
