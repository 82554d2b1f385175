// Stands in for Compose's renamed lazy list item provider (app.lazy.LazyItemPlacement): the list
// state, its content and the key-to-index map of the items near the visible ones.
package app.lazy

import androidx.compose.foundation.lazy.layout.e_2

class LazyItemPlacement(@JvmField val state: ItemListState, @JvmField val content: LazyItemState, @JvmField val keyIndexMap: e_2)
