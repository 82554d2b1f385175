// Compose's TextFieldValue and ImeAction in compiled form under the renamed names
// input.FieldValue (styledText its annotated text) and input.ImeActionValue (value the action's
// number), with the annotated text as input.StyledText.
package input

class StyledText(@JvmField val text: String)

class FieldValue(@JvmField val styledText: StyledText, @JvmField val selection: Long = 0L)

class ImeActionValue(@JvmField val value: Int)
