package app.links

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.ui.vpn.CountryUiState
import app.ui.vpn.ServerCountryUiState
import app.ui.vpn.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home screen's country selector: the selected country through [CountryListScreen], whose
 * header shows [content] with the country's name; a tapped country goes to [onClick].
 */
fun CountrySelector(
    vpnStatus: UiState,
    selectedCountry: StateFlow<CountryUiState?>,
    onClick: (ServerCountryUiState) -> Unit,
    content: (String) -> Unit,
) {
    val country = selectedCountry.collectAsState().value
    val items = remember { MutableStateFlow(emptyList<ServerCountryUiState>()) }
    items.value = listOfNotNull(country?.let { ServerCountryUiState(it.countryCode, true, it.flag, it.name, "", it.tags) })
    val header = o1.c_2(0, { name: Any?, _: Any?, _: Any? -> content(name as String) }, true)
    CountryListScreen(null, vpnStatus, items, onClick, header, g1.s_2(), 0)
}
