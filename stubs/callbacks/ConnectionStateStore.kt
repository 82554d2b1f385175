// Stands in for androidx.activity's OnBackPressedCallback under the renamed name
// callbacks.ConnectionStateStore: whether it is enabled, and remove (it leaves its dispatcher).
package callbacks

open class ConnectionStateStore {
    var enabled: Boolean = false

    var removed: Boolean = false
        private set

    open fun remove() {
        removed = true
    }
}
