package pointer

/*
 * Stands in for Compose's pointerInteropFilter: the touch handler and whether the parent may
 * intercept.
 */

import android.view.MotionEvent

class InteropFilter(@JvmField val onTouchEvent: (MotionEvent) -> Boolean) {
  @JvmField var disallowIntercept = false
}
