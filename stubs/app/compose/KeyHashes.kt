// The compiled form's "set the composite key hash on the new node" helper under the renamed name
// app.compose.KeyHashes.update: the same call as qi.c_2.w.
package app.compose

object KeyHashes {
    @JvmStatic
    fun update(hash: Int, composer: g1.s_2, key: Int, setter: Function2<*, *, *>) = qi.c_2.w(hash, composer, key, setter)
}
