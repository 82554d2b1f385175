// Compose's KeyEvent.type under the renamed name keyevent.KeyEventTypes: 2 a key down, 1 a key up,
// 0 anything else.
package keyevent

import android.view.KeyEvent

object KeyEventTypes {
    @JvmStatic
    fun typeOf(event: KeyEvent): Int = when (event.action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}
