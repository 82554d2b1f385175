// Stands in for Compose Material3's renamed snackbar host registration (app.state.ListenerRegistration):
// the snackbar shown now, the listeners waiting, and the handle that redraws the host.
package app.state

import app.runtime.ListenerHandle

class ListenerRegistration(@JvmField val handle: ListenerHandle?) {
    @JvmField
    var current: PendingDismissal? = null

    @JvmField
    val listeners = Listeners()

    class Listeners : ArrayList<Any?>() {
        /** Removes the listeners that the predicate answers true for. */
        fun removeAll(predicate: (Any?) -> Any?): Boolean = removeIf { predicate(it) == true }
    }
}
