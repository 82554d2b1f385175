/*
 * Exposes the Ctrl-key state of a wrapped Android KeyEvent as a property reference, shared through
 * one companion instance.
 */
package app.actions

import keyevent.KeyEventUtils
import keyevent.KeyEventWrapper
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
  PropertyReference1Impl(owner, name, signature, flags) {

  /**
   * The receiver must be a KeyEventWrapper, otherwise the cast throws.
   */
  override fun get(receiver: Any?): Any? = (receiver as KeyEventWrapper).keyEvent.isCtrlPressed

  companion object {
    @JvmField
    val instance: CtrlPressedProperty = CtrlPressedProperty(
      KeyEventUtils::class.java,
      "isCtrlPressed",
      "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
      1,
    )
  }
}
