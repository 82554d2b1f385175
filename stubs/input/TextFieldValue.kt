// Compose's TextFieldValue: the text, its selection (a packed text.TextRange) and its composition.
package input

import text.AnnotatedString
import text.TextRange

class TextFieldValue(@JvmField val text: AnnotatedString, @JvmField val selection: Long, @JvmField val composition: TextRange? = null) {
    override fun toString() = "TextFieldValue(text='${text.text}', selection=${TextRange.describe(selection)}, composition=$composition)"
}
