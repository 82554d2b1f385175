/*
 * Hands each platform ActionMode call straight to wrappedMode and returns its result unchanged;
 * context is only kept.
 */
package actionmode

/*
 * Stands in for appcompat's SupportActionModeWrapper: a platform ActionMode over a compat one.
 */

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.View

class ActionModeWrapper(@JvmField val context: Context, @JvmField val wrappedMode: CompatActionMode) : ActionMode() {
  override fun setTitle(title: CharSequence?) = wrappedMode.setTitle(title)
  override fun setTitle(resId: Int) = wrappedMode.setTitle(resId)
  override fun setSubtitle(subtitle: CharSequence?) = wrappedMode.setSubtitle(subtitle)
  override fun setSubtitle(resId: Int) = wrappedMode.setSubtitle(resId)
  override fun setCustomView(view: View?) = wrappedMode.setCustomView(view)
  override fun invalidate() = wrappedMode.invalidate()
  override fun finish() = wrappedMode.finish()
  override fun getMenu(): Menu = wrappedMode.getMenu()
  override fun getTitle(): CharSequence? = wrappedMode.getTitle()
  override fun getSubtitle(): CharSequence? = wrappedMode.getSubtitle()
  override fun getCustomView(): View? = wrappedMode.getCustomView()
  override fun getMenuInflater(): MenuInflater = wrappedMode.getMenuInflater()
}
