// Compose's TextPreparedSelection under the renamed name selection.PreparedSelection: a text field's
// text and packed selection (start in the high 32 bits, end in the low) that a key command edits;
// State the cached x position kept across vertical moves.
package selection

import app.actions.KeyInputHandler
import handles.FieldLayout
import handles.OffsetMapping
import text.TextRange

class PreparedSelection(
    value: KeyInputHandler.FieldValue,
    @JvmField val offsetMapping: OffsetMapping,
    @JvmField val layoutResult: FieldLayout?,
    @JvmField val state: State,
) {
    var text: String = value.text
        private set
    var selection: Long = value.selection
        private set

    val start: Int get() = TextRange.startOf(selection)
    val end: Int get() = TextRange.endOf(selection)

    fun select(start: Int, end: Int) {
        selection = (start.coerceIn(0, text.length).toLong() shl 32) or end.coerceIn(0, text.length).toLong()
    }

    fun moveCursorTo(offset: Int) = select(offset, offset)

    /** Deletes the selection, or else the range from..to around the cursor. */
    fun delete(from: Int, to: Int) {
        val (a, b) = if (start != end) minOf(start, end) to maxOf(start, end) else from.coerceIn(0, text.length) to to.coerceIn(0, text.length)
        text = text.removeRange(a, b)
        moveCursorTo(a)
    }

    class State {
        @JvmField
        var cachedX: Float? = null
    }
}
