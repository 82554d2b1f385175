// Compose foundation's LazyListItemProvider under the renamed name app.lazylayout.ItemProvider: the
// list state, its content, the item scope and the key-to-index map of the nearest range.
package app.lazylayout

class ItemProvider(
    @JvmField val state: ListState,
    @JvmField val content: ItemContent,
    @JvmField val scope: ItemScope,
    @JvmField val keyIndexMap: androidx.compose.foundation.lazy.layout.e_2
)
