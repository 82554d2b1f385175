// The Compose stand-in (androidx/compose/runtime) under the renamed names that compiled-form code
// uses: the composer (ComposeContext/ComposeContextImpl), restart handles, composition locals
// (LoadType, TcpHeader) and providers. The stand-in keeps no groups and no restart scopes: every
// group runs and a state change composes the whole content again.
package app.compose.runtime

import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.CompositionLocalProvider

interface ComposeContext

open class ComposeContextImpl : ComposeContext {
    /** Whether a group runs: always, as the stand-in skips nothing. */
    fun shouldRun(changed: Int, shouldCompose: Boolean): Boolean = true

    fun skipGroup() {}

    fun startGroup(key: Int) {}

    /** No restart scope: the stand-in composes the whole content again. */
    fun endGroup(): ListenerHandle? = null

    fun <T> read(local: CompositionLocal<T>): T = local.current

    companion object {
        /** The composer of the composition being built. */
        @JvmField
        val current = ComposeContextImpl()
    }
}

class ListenerHandle {
    @JvmField
    var restartBlock: Function2<*, *, *>? = null
}

/** A composition local whose default comes from [defaultFactory]. */
open class LoadType(defaultFactory: Function0<Any?>) : ProvidableCompositionLocal<Any?>({ defaultFactory() }) {
    fun bind(value: Any?): ProvidedValue<Any?> = provides(value)
}

open class TcpHeader(defaultFactory: Function0<Any?>) : LoadType(defaultFactory)

object Providers {
    @JvmStatic
    fun provide(value: ProvidedValue<*>, content: Function2<Any?, Any?, Any?>, composer: ComposeContext, changed: Int) {
        CompositionLocalProvider(value) { content.invoke(composer, 6) }
    }

    @JvmStatic
    fun updateFlags(flags: Int): Int = flags or 1
}
