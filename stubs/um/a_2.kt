// kotlin's lazy under the renamed facade name um.a_2.S: the synchronized lazy (the first commit's
// app.util.types.SynchronizedLazy); R the lazy of a given thread-safety mode.
package um

import app.util.types.SynchronizedLazy

object a_2 {
    @JvmStatic
    fun <T> S(initializer: Function0<T>): SynchronizedLazy<T> = SynchronizedLazy(initializer)

    /** lazy(mode, initializer). */
    @JvmStatic
    fun <T> R(mode: LazyThreadSafetyMode, initializer: Function0<T>): Lazy<T> = lazy(mode, initializer)
}
