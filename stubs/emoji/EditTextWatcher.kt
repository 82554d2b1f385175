// Stands in for emoji2's EmojiTextWatcher under its renamed name: it counts the edits of the field
// that it watches (no emoji processing here).
package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EditTextWatcher(val editText: EditText) : TextWatcher {
    var edits = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        edits++
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
