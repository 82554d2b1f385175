// Compose foundation's TextFieldSelectionManager under the renamed name handles.SelectionManager,
// with the parts a magnifier's position reads: the drag position, the field value and its
// transformed text, the dragged handle, the offset mapping and the field's state.
package handles

import composition.ObservableState
import composition.SimpleObservableState
import geometry.PackedPoint
import textcore.StyledText

class FieldValue(@JvmField val text: StyledText, @JvmField val selection: Long)

fun interface OffsetMapping {
    fun toTransformed(offset: Int): Int
}

class TextDelegateHolder(@JvmField val text: StyledText?)

class FieldInputState(@JvmField val textDelegate: TextDelegateHolder, private val layout: FieldLayout?) {
    fun layoutResult(): FieldLayout? = layout
}

class SelectionManager(
    @JvmField val offsetMapping: OffsetMapping,
    @JvmField var inputState: FieldInputState?,
    private var value: FieldValue,
) {
    @JvmField
    val draggingHandle: ObservableState = SimpleObservableState(null)

    @JvmField
    var position: PackedPoint? = null

    fun dragPosition(): PackedPoint? = position

    fun currentValue(): FieldValue = value

    fun transformedText(): StyledText = value.text
}
