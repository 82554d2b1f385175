// Stand-in for a library's cancellation handler under its renamed name: removes a layout listener
// from its view.
package cancellation

import android.view.View

class LayoutListenerRemover(val kind: Int, val view: View, val listener: View.OnLayoutChangeListener) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = view.removeOnLayoutChangeListener(listener)
}
