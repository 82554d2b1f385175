// Compose's KeyMapping under the renamed name commands.KeyMapping: the command of a key event, if any
// (DEFAULT the platform's arrows, home/end, deletes and Ctrl+A).
package commands

import android.view.KeyEvent

fun interface KeyMapping {
    fun map(event: KeyEvent): KeyCommand?

    companion object {
        @JvmField
        val DEFAULT = KeyMapping { event ->
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> KeyCommand.LEFT_CHAR
                KeyEvent.KEYCODE_DPAD_RIGHT -> KeyCommand.RIGHT_CHAR
                KeyEvent.KEYCODE_MOVE_HOME -> KeyCommand.LINE_START
                KeyEvent.KEYCODE_MOVE_END -> KeyCommand.LINE_END
                KeyEvent.KEYCODE_DEL -> KeyCommand.DELETE_PREV_CHAR
                KeyEvent.KEYCODE_FORWARD_DEL -> KeyCommand.DELETE_NEXT_CHAR
                KeyEvent.KEYCODE_A -> if (event.isCtrlPressed) KeyCommand.SELECT_ALL else null
                else -> null
            }
        }
    }
}
