// Two library members that the build merged into one class, under the renamed name fu.a_2 (not
// in the first commit): e is an ad SDK's logger (writes a message under a tag, as an error or as
// debug output; n logs a caught error); a is Compose foundation's LazyVerticalGrid in its compiled form (the stand-in lays
// out every item of the grid's scope in one scrolling column, each in its own group).
package fu

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composition
import androidx.compose.ui.Modifier

object a_2 {
    /** Logs a caught error. */
    @JvmStatic
    fun n(error: Throwable) {
        Log.w("AdSdk", error)
    }

    @JvmStatic
    fun e(tag: String, isError: Boolean, message: String) {
        if (isError) Log.e(tag, message) else Log.d(tag, message)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        columns: i0.a_2,
        modifier: Modifier?,
        state: i0.v_2,
        contentPadding: Any?,
        verticalArrangement: Arrangement.Vertical,
        horizontalArrangement: Any?,
        flingBehavior: Any?,
        reverseLayout: Boolean,
        userScrollEnabled: Any?,
        content: Function1<*, *>,
        composer: g1.o_2,
        changed: Int,
    ) {
        val scope = i0.i_2().also { (content as Function1<i0.i_2, Any?>).invoke(it) }
        LazyColumn(modifier ?: Modifier, verticalArrangement) {
            for ((count, run) in scope.b.runs) {
                for (index in 0 until count) {
                    item {
                        Composition.require().group("item") { run.item.invoke(ItemScope, index, composer, 6) }
                    }
                }
            }
        }
    }

    /** The item scope handed to the items' content. */
    private object ItemScope : lazylist.ItemScope
}
