// Compose's LegacyTextFieldState under the renamed name app.actions.StateOwner: the field's text
// and the state that holds its last text layout.
package app.actions

class StateOwner(@JvmField var text: CharSequence?, @JvmField val layoutResultState: composition.ObservableState) {
    // the text transforms that TaskRunner kind 0 applies in order
    @JvmField val transforms = androidx.compose.runtime.snapshots.SnapshotStateList<Function1<*, *>>()
}
