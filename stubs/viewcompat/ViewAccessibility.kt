package viewcompat

/*
 * Stands in for androidx's ViewCompat accessibility-action helpers: each view's custom actions,
 * by action id.
 */

import android.view.View
import android.view.accessibility.AccessibilityEvent
import accessibility.ActionCompat
import java.util.WeakHashMap
import pager.PageScrollCommand

object ViewAccessibility {
  @JvmField val actions = WeakHashMap<View, HashMap<Int, PageScrollCommand>>()

  @JvmStatic
  fun removeAction(actionId: Int, view: View) {
    actions[view]?.remove(actionId)
  }

  /**
   * The label is ignored here, while androidx's replaceAccessibilityAction gives the new action
   * that label.
   */
  @JvmStatic
  fun replaceAction(view: View, action: ActionCompat, label: CharSequence?, command: PageScrollCommand) {
    actions.getOrPut(view) { HashMap() }[action.id] = command
  }

  @JvmStatic
  fun notifyStateChanged(changeTypes: Int, view: View) {
    if (view.isAttachedToWindow) {
      view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
  }
}
