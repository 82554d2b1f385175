package callbacks

/*
 * Stands in for a renamed merged Compose lambda; kind 9, the one built here, hands the motion event
 * to the filter and records in the owner whether it was taken.
 */

import android.view.MotionEvent
import app.ads.wrapper.ViewHolderState
import pointer.DispatchState
import pointer.InteropFilter

class DispatchCallback(@JvmField val kind: Int, @JvmField val owner: ViewHolderState, @JvmField val filter: InteropFilter) : (MotionEvent) -> Unit {
  override fun invoke(event: MotionEvent) {
    owner.secondary = if (filter.onTouchEvent(event)) DispatchState.Dispatching else DispatchState.NotDispatching
  }
}
