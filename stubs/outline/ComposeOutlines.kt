// Stands in for the Compose compiled form's "set the composite key hash on the new node" helper under
// the renamed name outline.ComposeOutlines.applyKeyHash: the same call as qi.c_2.w.
package outline

object ComposeOutlines {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: g1.s_2, key: Int, setter: Function2<*, *, *>) = qi.c_2.w(hash, composer, key, setter)
}
