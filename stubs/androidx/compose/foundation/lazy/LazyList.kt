// Stand-in for Compose lazy lists (androidx.compose.foundation.lazy): all items are built, in a
// scrolling column.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composition
import androidx.compose.ui.Modifier

interface LazyItemScope

class LazyListScope internal constructor() {
    internal val blocks = ArrayList<() -> Unit>()

    fun item(key: Any? = null, content: LazyItemScope.() -> Unit) {
        blocks.add { ItemScope.content() }
    }

    fun items(count: Int, key: ((Int) -> Any)? = null, itemContent: LazyItemScope.(Int) -> Unit) {
        for (index in 0 until count) blocks.add { Composition.require().group("item" + (key?.invoke(index) ?: index)) { ItemScope.itemContent(index) } }
    }

    private object ItemScope : LazyItemScope
}

fun <T> LazyListScope.items(items: List<T>, key: ((T) -> Any)? = null, itemContent: LazyItemScope.(T) -> Unit) =
    items(items.size, key?.let { k -> { i: Int -> k(items[i]) } }) { itemContent(items[it]) }

fun LazyColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit
) {
    // Every item is composed at once inside a scrolling Column, where Compose composes only the
    // items in view.
    val scope = LazyListScope().apply(content)
    Column(modifier.verticalScroll(rememberScrollState()), verticalArrangement) { scope.blocks.forEach { it() } }
}
