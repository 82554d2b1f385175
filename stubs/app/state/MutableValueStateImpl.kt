// Compose's ComposerImpl under the renamed name app.state.MutableValueStateImpl: the stand-in's
// composer (g1.s_2), with current, the value of a composition local.
package app.state

import androidx.compose.runtime.CompositionLocal

open class MutableValueStateImpl : g1.s_2(), MutableValueState {
    fun current(local: CompositionLocal<*>): Any? = j(local)
}
