// Stands in for the back-event dispatcher of androidx.activity.compose's back handler under the
// renamed name callbacks.ComponentDispatcher: whether it takes back events, and clear (it drops the
// event in progress).
package callbacks

class ComponentDispatcher(@JvmField val host: app.dispose.ComponentHost, @JvmField val context: app.dispose.ComponentContext) {
    var active: Boolean = false

    var cleared: Boolean = false
        private set

    fun clear() {
        cleared = true
    }
}
