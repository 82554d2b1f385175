// Material 3's MaterialTheme.colorScheme in its compiled form, under the renamed name
// app.state.x0_2: a(composer) gives the colour scheme's fields under their renamed names (r is
// surfaceVariant).
package app.state

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color

class x0_2 private constructor(val r: Color) {
    companion object {
        @JvmStatic
        fun a(composer: Any?): x0_2 = x0_2(MaterialTheme.colorScheme.surfaceVariant)
    }
}
