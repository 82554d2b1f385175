// Stands in for Compose's renamed LazyListState (app.lazy.ItemListState): its layout state, whose
// content state holds the nearest range.
package app.lazy

import app.flow.StateFlowHolder
import androidx.compose.runtime.MutableState

class ItemListState(@JvmField val layoutState: LayoutState) {
    class LayoutState(@JvmField val contentState: MutableState<StateFlowHolder>)
}
