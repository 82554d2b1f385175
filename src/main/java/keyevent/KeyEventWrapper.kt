/*
 * Equality and hash delegate to the wrapped KeyEvent's own equals and hashCode, so wrappers
 * compare exactly as their events do. toString labels the event nativeKeyEvent.
 */
package keyevent

import android.view.KeyEvent

/**
 * Wraps a native Android [KeyEvent].
 */
class KeyEventWrapper(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return if (other is KeyEventWrapper) {
            keyEvent == other.keyEvent
        } else false
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
