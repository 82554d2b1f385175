package pointer

/*
 * Stands in for a renamed Compose lambda: hands a motion event to the filter's handler.
 */

import android.view.MotionEvent

class FilterCallback(@JvmField val filter: InteropFilter, @JvmField val kind: Int) : (MotionEvent) -> Unit {
  override fun invoke(event: MotionEvent) {
    filter.onTouchEvent(event)
  }
}
