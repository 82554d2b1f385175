package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import state.ItemModel

/**
 * A list screen over a flow of items (state.ItemModel): a back button, then a row for each item
 * that hands it to onSelect when tapped. actionContent is the label of an item's action button.
 */
object StateScreen {
    @JvmField
    val actionContent: o1.c_2 = o1.c_2(0, { _: Any?, _: Any?, _: Any? -> Text("Open"); Unit }, false)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Content(flow: StateFlow<*>, onBack: Function0<*>, onSelect: Function1<*, *>, composer: g1.o_2, changed: Int) {
        val items = flow.collectAsState().value as List<ItemModel>
        Column {
            TextButton({ onBack.invoke() }) { Text("Back") }
            for (item in items) {
                TextButton({ (onSelect as Function1<Any?, Any?>).invoke(item) }) { Text(item.title) }
            }
        }
    }
}
