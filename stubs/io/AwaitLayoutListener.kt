// Stand-in for core-ktx's doOnLayout listener under its renamed name: resumes the wait with the view
// at its next layout, once.
package io

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AwaitLayoutListener(private val view: View, private val continuation: Continuation<View>) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        continuation.resume(view)
    }
}
