package androidx.viewpager2.widget

/*
 * Stands in for androidx's ViewPager2 (renamed): its adapter, whether user input is enabled (s),
 * its orientation (0 horizontal), its inner list view (h) and its current item (e).
 */

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class b_2(context: Context) : FrameLayout(context) {
  @JvmField var adapter: Adapter? = null
  @JvmField var s = true
  @JvmField var orientation = 0
  @JvmField val h: View = FrameLayout(context)
  @JvmField var e = 0

  /** The pages' source. */
  interface Adapter {
    val itemCount: Int
  }
}
