package b0

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.ui.vpn.ServerCountryUiState

/**
 * Content blocks in a box; kind 3 is the selected country without a flag picture: its flag
 * character and name, which open the country list on a tap; kind 1 is the per-app proxy list's mode
 * tabs (AppListScreens.ScopeTabs over the mode and its change handler).
 */
class a1(private val kind: Int, private val first: Any?, private val second: Any?) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        if (kind == 1) return app.proxy.ui.AppListScreens.ScopeTabs(first as g1.q2_2, second as Function1<*, *>, composer as g1.o_2, 0)
        val country = first as ServerCountryUiState
        val expanded = second as g1.z0
        Text(
            text = country.flagUnicode + " " + country.localizedCountryName,
            modifier = Modifier.clickable { expanded.value = true },
        )
    }
}
