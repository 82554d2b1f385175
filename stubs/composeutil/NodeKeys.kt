// The compiled form's "set the composite key hash on the new node" helper under the renamed name
// composeutil.NodeKeys.applyKeyHash: the same call as qi.c_2.w.
package composeutil

object NodeKeys {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: g1.s_2, key: Int, setter: Function2<*, *, *>) = qi.c_2.w(hash, composer, key, setter)
}
