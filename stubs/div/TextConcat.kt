// Kotlin's generated toString and hashCode steps under the renamed name that compiled-form code
// uses, and the Compose compiled form's key-hash setter (updateIfChanged and updateHash, as qi.c_2.w).
package div

object TextConcat {
    @JvmStatic
    fun concat(a: String, b: String, c: String, d: String, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun combineHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** The compiled form's "set the composite key hash on the new node" (qi.c_2.w): nothing to set. */
    @JvmStatic
    fun updateIfChanged(hash: Int, composer: g1.s_2, key: Int, setter: Function2<*, *, *>) = qi.c_2.w(hash, composer, key, setter)

    @JvmStatic
    fun updateHash(hash: Int, composer: g1.s_2, key: Int, setter: Function2<*, *, *>) = qi.c_2.w(hash, composer, key, setter)
}
