// The compiled form's "set the composite key hash on the new node" helper, under its renamed name
// qi.c_2.w: the stand-in keeps no slot table keyed by hash, so there is nothing to set.
package qi

object c_2 {
    @JvmStatic
    fun w(hash: Int, composer: g1.s_2, key: Int, setter: Function2<*, *, *>) {}
}
