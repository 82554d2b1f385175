package b0

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.ui.vpn.ServerCountryUiState

/**
 * Content blocks in a box; kind 3 is the selected country without a flag picture: its flag
 * character and name, which open the country list on a tap.
 */
class a1(private val kind: Int, private val first: Any?, private val second: Any?) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val country = first as ServerCountryUiState
        val expanded = second as g1.z0
        Text(
            text = country.flagUnicode + " " + country.localizedCountryName,
            modifier = Modifier.clickable { expanded.value = true },
        )
    }
}
