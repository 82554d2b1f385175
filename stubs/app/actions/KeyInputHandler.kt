// Compose's TextFieldKeyInput under the renamed name app.actions.KeyInputHandler: a text field's
// value (FieldValue: its text and packed selection) and what a key event reads and changes there:
// whether the field is editable, its pending dead key (DeadKeys), its key mapping, the selection's
// cached state, its offset mapping and layout, its undo tracker, and the value callback, which also
// keeps the value.
package app.actions

import commands.KeyMapping
import handles.FieldInputState
import handles.OffsetMapping
import handles.TextDelegateHolder
import selection.PreparedSelection
import text.TextRange
import textinput.TextInsertion

class KeyInputHandler(
    initial: FieldValue,
    onChange: (FieldValue) -> Unit,
    @JvmField val editable: Boolean = true,
    @JvmField val keyMapping: KeyMapping = KeyMapping.DEFAULT,
    @JvmField val undoTracker: UndoTracker? = null,
) {
    data class FieldValue(val text: String, val selection: Long)

    class DeadKeys {
        @JvmField
        var pendingDeadChar: Int? = null
    }

    class UndoTracker {
        @JvmField
        var forceSnapshot: Boolean = false
    }

    var value: FieldValue = initial
        private set

    @JvmField
    val onValueChange: (FieldValue) -> Unit = { value = it; onChange(it) }

    @JvmField
    val selectionState = PreparedSelection.State()

    @JvmField
    val deadKeyState = DeadKeys()

    @JvmField
    val offsetMapping = OffsetMapping { it }

    @JvmField
    val layoutState = FieldInputState(TextDelegateHolder(null), null)

    /** Each insertion replaces the selection; the cursor lands relative to the inserted text's end. */
    fun applyCommands(commands: List<TextInsertion>) {
        for (insertion in commands) {
            val current = value
            val start = minOf(TextRange.startOf(current.selection), TextRange.endOf(current.selection))
            val end = maxOf(TextRange.startOf(current.selection), TextRange.endOf(current.selection))
            val text = current.text.replaceRange(start, end, insertion.text)
            val cursor = (start + insertion.text.length + insertion.newCursorPosition - 1).coerceIn(0, text.length).toLong()
            onValueChange(FieldValue(text, (cursor shl 32) or cursor))
        }
    }
}
