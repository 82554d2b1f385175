// Compose's TextFieldKeyInput command block (a compiled lambda) under the renamed name
// commands.RunKeyCommand: applies a key command to the prepared selection.
package commands

import app.actions.KeyInputHandler
import kotlin.jvm.internal.Ref
import selection.PreparedSelection

class RunKeyCommand(
    @JvmField val command: KeyCommand,
    @JvmField val handler: KeyInputHandler,
    @JvmField val consumed: Ref.BooleanRef,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val s = p1 as PreparedSelection
        when (command) {
            // Steps one UTF-16 char, ignoring direction; Compose steps by grapheme and flips left
            // and right in right-to-left text.
            KeyCommand.LEFT_CHAR -> s.moveCursorTo(if (s.start != s.end) minOf(s.start, s.end) else s.end - 1)
            KeyCommand.RIGHT_CHAR -> s.moveCursorTo(if (s.start != s.end) maxOf(s.start, s.end) else s.end + 1)
            KeyCommand.LINE_START -> s.moveCursorTo(s.text.lastIndexOf('\n', s.end - 1) + 1)
            KeyCommand.LINE_END -> s.moveCursorTo(s.text.indexOf('\n', s.end).let { if (it < 0) s.text.length else it })
            KeyCommand.SELECT_ALL -> s.select(0, s.text.length)
            KeyCommand.DELETE_PREV_CHAR -> s.delete(s.end - 1, s.end)
            KeyCommand.DELETE_NEXT_CHAR -> s.delete(s.end, s.end + 1)
        }
        return Unit
    }
}
