package pager

/*
 * Stands in for a renamed ViewPager2 accessibility command: kind 0 pages forward, 1 back, in the
 * pager that the owner holds in extra.
 */

import app.ads.wrapper.ViewHolderState

class PageScrollCommand(@JvmField val owner: ViewHolderState, @JvmField val kind: Int) {
  fun perform(): Boolean {
    val pager = owner.extra as androidx.viewpager2.widget.b_2
    val count = pager.adapter?.itemCount ?: 0
    val target = if (kind == 0) pager.e + 1 else pager.e - 1
    if (target < 0 || target >= count) {
      return false
    }
    pager.e = target
    return true
  }
}
