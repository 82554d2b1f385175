// kotlin's lazy under the renamed facade name um.a_2.S (synchronized, as lazy is).
package um

object a_2 {
    @JvmStatic
    fun <T> S(initializer: Function0<T>): yo.p_2<T> {
        val value = lazy(initializer)
        return object : yo.p_2<T>, Lazy<T> by value {}
    }
}
