// Compose's KeyEvent helpers (KeyEvent_androidKt) under the renamed name that
// app/actions/CtrlPressedProperty names as the owner of isCtrlPressed.
package keyevent

object KeyEventUtils {
    @JvmStatic
    fun isCtrlPressed(event: KeyEventWrapper): Boolean = event.keyEvent.isCtrlPressed
}
