// Stand-in for Material 3's TextField: an EditText showing the value, whose edits go to
// onValueChange; the placeholder is its hint.
package androidx.compose.material3

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.runtime.Composition
import androidx.compose.ui.Modifier
import androidx.compose.ui.place

fun TextField(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String? = null, singleLine: Boolean = false) {
    val view = EditText(Composition.require().context)
    view.setText(value)
    view.setSelection(value.length)
    // The placeholder is a plain string hint here, where Material 3 takes a composable
    // placeholder.
    view.hint = placeholder
    view.isSingleLine = singleLine
    view.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s.toString() != value) onValueChange(s.toString())
        }
    })
    place(view, modifier)
}
