// The text toolbar's holder of a selection (its state and the ActionMode that shows its actions),
// under the renamed name textselection.SelectionHolder.
package textselection

class SelectionHolder(@JvmField val selection: selection.SelectionState) {
    @JvmField
    var actionMode: android.view.ActionMode? = null
}
