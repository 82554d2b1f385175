// Compose foundation's window insets holder under its renamed name f0.a1: its view listener u and
// the count t of the views that use it.
package f0

import android.view.View

class a1(@JvmField val u: Listener) {
    @JvmField
    var t = 0

    interface Listener : View.OnAttachStateChangeListener, View.OnApplyWindowInsetsListener
}
