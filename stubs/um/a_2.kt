// kotlin's lazy(initializer) under the renamed name um.a_2.S.
package um

object a_2 {
    @JvmStatic
    fun S(initializer: Function0<*>): yo.p_2 = object : yo.p_2, Lazy<Any?> by lazy(initializer) {}
}
