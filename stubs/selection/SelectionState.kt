// Compose foundation's text selection state under the renamed name selection.SelectionState: the
// pending work on it, and reset (no selection).
package selection

class SelectionState {
    @JvmField
    var cancellable: cancellation.Cancellable? = null

    @JvmField
    var selected: Long = 0L

    fun reset() {
        selected = 0L
    }
}
