// Stands in for Compose's AndroidView in its compiled form, under the renamed name
// androidx.compose.ui.viewinterop.a_2.a (factory, modifier, update, composer, changed).
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>, composer: g1.o_2, changed: Int) =
        AndroidView(factory as (Context) -> View, modifier ?: Modifier, update = update as (View) -> Unit)
}
