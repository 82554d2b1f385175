// Compose's Updater.set under the renamed name app.runtime.NodeUpdater.set (g1.b_2.q).
package app.runtime

object NodeUpdater {
    @JvmStatic
    fun set(composer: g1.o_2, value: Any?, setter: Function2<*, *, *>) = g1.b_2.q(composer, value, setter)
}
