// The Compose stand-in under the renamed names of compiled-form composable lambdas: a block is a
// function of the composer and its change flags.
package app.compose.util

import app.compose.runtime.ComposeContext

class ComposableBlock(private val block: Function2<Any?, Any?, Any?>) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = block.invoke(composer, changed)
}

object ComposerUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun composableLambdaInstance(key: Int, block: Function2<*, *, *>, composer: ComposeContext): ComposableBlock =
        ComposableBlock(block as Function2<Any?, Any?, Any?>)
}
