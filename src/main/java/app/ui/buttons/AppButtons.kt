package app.ui.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier

/**
 * The app's button (compiled form): a filled button, or a text button for the secondary one, that
 * runs onClick and shows its label.
 */
object AppButtons {
    @JvmStatic
    fun render(modifier: Modifier, loading: Boolean, secondary: Boolean, padding: o3.f_2, onClick: Function0<*>, label: o1.c_2, composer: g1.o_2, changed: Int, defaults: Int) {
        if (secondary) TextButton({ onClick.invoke() }, modifier, !loading) { label.invoke(this, composer, 6) }
        else Button({ onClick.invoke() }, modifier, !loading) { label.invoke(this, composer, 6) }
    }
}
