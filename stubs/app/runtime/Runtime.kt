// The Compose stand-in's composer (g1.s_2) under the renamed names that
// app/coroutines/DefinitionLambda's composable bodies call: the composer with its remembered slots
// and change checks, the empty-slot marker and the runtime helpers (updateChangedFlags,
// rememberCoroutineScope's scope).
package app.runtime

import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocal
import kotlinx.coroutines.CoroutineScope

typealias ComposeContext = app.compose.runtime.ComposeContext

open class ComposeContextImpl : g1.s_2() {
    fun cachedValue(): Any? = K()
    fun storeCachedValue(value: Any?) = h0(value)
    fun hasChanged(value: Any?): Boolean = f(value)
    fun readLocal(local: CompositionLocal<*>): Any? = j(local)
}

object RememberMarkers {
    @JvmField
    val empty: Any = g1.n_2.a
}

object RuntimeFunctions {
    @JvmStatic
    fun updateFlags(flags: Int): Int = flags or 1

    /** The composition's coroutine scope, as rememberCoroutineScope hands it out. */
    @JvmStatic
    fun compositionScope(composer: ComposeContext): CoroutineScope = Composition.require().scope
}
