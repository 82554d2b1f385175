// Stand-in for the Compose runtime's composable lambdas (androidx.compose.runtime.internal): with no
// compiler plugin a composable lambda is its block, called with the composer and the change flags,
// or with a scope first (a row's or a column's content).
package androidx.compose.runtime.internal

open class ComposableLambda(val key: Int, val tracked: Boolean, private val block: Any) :
    Function2<Any?, Any?, Unit>, Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?) {
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
    }
}

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposableLambda(key, tracked, block)

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda = ComposableLambda(key, tracked, block)
