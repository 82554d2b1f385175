// Stands in for a renamed ad-phase container lookup, a.a_2: f the container that App started (the
// Koin container a4.a0_2), or null before it starts.
package a

import android.content.Context
import dicontext.AppKoinContext

object a_2 {
    @JvmStatic
    fun f(context: Context, hub: io.sentry.g3_2?, phase: Any): a4.a0_2? = AppKoinContext.koin?.let { a4.a0_2(it) }
}
