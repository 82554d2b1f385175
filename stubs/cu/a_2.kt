// Koin's GlobalContext under its renamed name cu.a_2: b is the container that App started, or
// null before it starts (GUIDE decision 10).
package cu

import dicontext.AppKoinContext

object a_2 {
    @JvmStatic
    val b: a4.a0_2?
        get() = AppKoinContext.koin?.let { a4.a0_2(it) }
}
