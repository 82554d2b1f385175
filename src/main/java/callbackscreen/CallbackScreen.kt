package callbackscreen

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

/** A screen's pair of actions (SwitchFunction2 case 6): an OK and a Cancel button. */
object CallbackScreen {
    @JvmStatic
    fun content(onConfirm: Function0<Unit>, onDismiss: Function0<Unit>, composer: g1.o_2, changed: Int) {
        Row {
            TextButton(onConfirm) { Text("OK") }
            TextButton(onDismiss) { Text("Cancel") }
        }
    }
}
