// Compose's EditingBuffer: the text being edited (gapBuffer), its selection and composition.
package editing

import text.TextRange

class EditingBuffer(initialText: String, selection: Long) {
    @JvmField val gapBuffer = GapBuffer(initialText)
    @JvmField var selectionStart = TextRange.startOf(selection)
    @JvmField var selectionEnd = TextRange.endOf(selection)
    @JvmField var compositionRange: TextRange? = null

    fun composition(): TextRange? = compositionRange
}
