// kotlin's lazy under the renamed facade name um.a_2.S: the synchronized lazy (the first commit's
// app.util.types.SynchronizedLazy).
package um

import app.util.types.SynchronizedLazy

object a_2 {
    @JvmStatic
    fun <T> S(initializer: Function0<T>): SynchronizedLazy<T> = SynchronizedLazy(initializer)
}
