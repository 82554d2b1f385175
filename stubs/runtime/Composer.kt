// The Compose stand-in's composer under the readable compiled-form names that app/ui4/MiscUtilsKt
// uses: Composer and ComposerImpl are g1.o_2 and g1.s_2 (whose members carry these names too),
// ComposerEmpty.Empty is Composer.Empty (g1.n_2.a), Updater.set is g1.b_2.q.
package runtime

typealias Composer = g1.o_2

typealias ComposerImpl = g1.s_2

object ComposerEmpty {
    @JvmField
    val Empty: Any = g1.n_2.a
}

object Updater {
    @JvmStatic
    fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) = g1.b_2.q(composer, value, setter)
}
