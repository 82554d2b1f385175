package pointer

/*
 * Stands in for Compose's pointer-to-motion-event conversion: the first change, moved by the
 * root offset (x in the high 32 bits, y in the low, as float bits), as one motion event.
 */

import android.os.SystemClock
import android.view.MotionEvent

object PointerEvents {
  @JvmStatic
  fun toMotionEvent(event: PointerEvent, offset: Long, block: (MotionEvent) -> Unit, cancel: Boolean) {
    val change = event.changes.firstOrNull()
    val x = (change?.x ?: 0f) + Float.fromBits((offset ushr 32).toInt())
    val y = (change?.y ?: 0f) + Float.fromBits(offset.toInt())
    val now = SystemClock.uptimeMillis()
    val motionEvent = MotionEvent.obtain(now, now, if (cancel) MotionEvent.ACTION_CANCEL else MotionEvent.ACTION_MOVE, x, y, 0)
    try {
      block(motionEvent)
    } finally {
      motionEvent.recycle()
    }
  }
}
