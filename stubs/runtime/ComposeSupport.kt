// Compose runtime's compiled-form helpers under the renamed name runtime.ComposeSupport: set is
// Updater.set (g1.b_2.q), updateChangedFlags g1.b_2.s.
package runtime

object ComposeSupport {
    @JvmStatic
    fun set(composer: g1.o_2, value: Any?, setter: Function2<*, *, *>) = g1.b_2.q(composer, value, setter)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = g1.b_2.s(flags)
}
