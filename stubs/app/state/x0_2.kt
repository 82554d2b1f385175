// Material 3's MaterialTheme.colorScheme and MaterialTheme.typography in their compiled form, under
// the renamed name app.state.x0_2: a(composer) gives the colour scheme's fields under their renamed
// names (a primary as a packed Long, r surfaceVariant), b(composer) the typography (i5_2).
package app.state

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color

class x0_2 private constructor(val r: Color, @JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(composer: Any?): x0_2 = MaterialTheme.colorScheme.let { x0_2(it.surfaceVariant, it.primary.value) }

        @JvmStatic
        fun b(composer: Any?): i5_2 = i5_2(MaterialTheme.typography.labelLarge)
    }
}
