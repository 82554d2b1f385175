package app.links

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.country.CountryRepository
import app.home.toCountryUiState
import app.ui.vpn.CountryUiState
import app.ui.vpn.ServerCountryUiState
import app.ui.vpn.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext

/**
 * The home screen's country selector: the countries of [CountryRepository.countriesFlow] (the
 * selected one first while the list is not loaded) through [CountryListScreen], whose header shows
 * [content] with the selected country's name; a tapped country goes to [onClick].
 */
@Composable
fun CountrySelector(
    vpnStatus: UiState,
    selectedCountry: StateFlow<CountryUiState?>,
    onClick: (ServerCountryUiState) -> Unit,
    content: (String) -> Unit,
) {
    val country = selectedCountry.collectAsState().value
    val application = LocalContext.current.applicationContext as Application
    val countries = remember { GlobalContext.get().get<CountryRepository>().countriesFlow }.collectAsState().value
        .map { it.toCountryUiState(application) to it.flagUnicode }
    val shown = if (countries.any { it.first.countryCode == country?.countryCode }) countries else listOfNotNull(country?.to("")) + countries
    val items = remember { MutableStateFlow(emptyList<ServerCountryUiState>()) }
    items.value = shown.map { (it, flagUnicode) ->
        ServerCountryUiState(it.countryCode, it.countryCode == country?.countryCode, it.flag, it.name, flagUnicode, it.tags)
    }
    val header = o1.c_2(0, { name: Any?, _: Any?, _: Any? -> content(name as String) }, true)
    CountryListScreen(null, vpnStatus, items, onClick, header, g1.s_2(), 0)
}
