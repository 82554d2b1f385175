// The Compose stand-in under the renamed names of compiled-form composable lambdas: a block is a
// function of the composer and its change flags (the compiled form's o1.c_2).
package app.compose.util

import app.compose.runtime.ComposeContext

class ComposableBlock(block: Function2<Any?, Any?, Any?>) : o1.c_2(0, block, true)

object ComposerUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun composableLambdaInstance(key: Int, block: Function2<*, *, *>, composer: ComposeContext): ComposableBlock =
        ComposableBlock(block as Function2<Any?, Any?, Any?>)
}

/** The compiled form's ComposableLambda (o1.c_2) under its readable name. */
typealias ComposableLambda = o1.c_2
