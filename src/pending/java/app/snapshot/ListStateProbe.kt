/*
 * Computes one value from holder.items on each call, chosen by selector, reading the list afresh
 * every time. Every branch casts items to SnapshotStateList and throws if it is another type.
 */
package app.snapshot

import androidx.compose.runtime.snapshots.SnapshotStateList
import zo.o_2

/**
 * Reads a derived value from the holder's snapshot list; [selector] picks which one.
 */
class ListStateProbe(
  val holder: ListHolder,
  val selector: Int,
) : () -> Any? {
  /**
   * For a one-item list, selector 0 gives false, selector 1 gives false and selector 4 gives 1.
   */
  override fun invoke(): Any? = when (selector) {
    0 -> {
      val st = holder.items as SnapshotStateList<*>
      st.size > 1
    }
    1 -> {
      val st = holder.items as SnapshotStateList<*>
      st.isEmpty()
    }
    2 -> {
      val st = holder.items as SnapshotStateList<*>
      q1.p_2.e(st).c
    }
    3 -> {
      val st = holder.items as SnapshotStateList<*>
      o_2.k0(st)
    }
    else -> {
      val st = holder.items as SnapshotStateList<*>
      st.size
    }
  }
}
