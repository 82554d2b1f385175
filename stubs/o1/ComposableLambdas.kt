// The Compose stand-in's composable lambdas under the renamed names that compiled-form code uses:
// o1.c_2 is a ComposableLambda (a block called with the composer and its change flags, or with a
// scope first, or for a lazy item with its scope and index first), o1.d_2.e is
// rememberComposableLambda.
package o1

open class c_2(@JvmField val key: Int, private val block: Any, @JvmField val tracked: Boolean) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, index, composer, changed)
}

object d_2 {
    @JvmStatic
    fun e(key: Int, block: Any, composer: g1.o_2?): c_2 = c_2(key, block, true)
}
