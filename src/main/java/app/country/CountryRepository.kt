package app.country

import ads.util.DeviceManager
import ads.util.SettingsKeys
import api.dto.AvailableServersRequest
import api.dto.ServerCountryDTO as ServerCountryDto
import app.data.DataHelpers
import app.network.api.VpnConfigApi
import app.storage.AppodealProviderService as DataStoreProviderInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory repository for server countries. Loads the list from the API
 * and persists the user's selected country code to DataStore.
 */
class CountryRepository(
    private val api: VpnConfigApi,
    private val dataStore: DataStoreProviderInterface,
) {
    private val _countries = MutableStateFlow<List<ServerCountryDto>>(emptyList())
    val countriesFlow: StateFlow<List<ServerCountryDto>> = _countries.asStateFlow()

    fun getSelectedCountry(): ServerCountryDto {
        // Used before loading or when nothing is selected; this "us" entry is not part of the
        // list.
        return _countries.value.find { it.selected } ?: ServerCountryDto(
            countryCode = "us",
            flagUnicode = "\uD83C\uDDFA\uD83C\uDDF8",
            flagName = "USA",
        )
    }


    /**
     * Fetches the server list, drops dev-only entries unless the dev flag is on, adds one entry
     * per tag, restores the stored selection and publishes the result.
     */
    suspend fun loadCountries() {
        // The dev setting is read per dev-only entry, after the list has been fetched
        val devFlags = DeviceGuidRepository.advertisingFlags
        val deviceInfo = DeviceManager
        val vpnProtocol = deviceInfo.resolveVpnProtocol()

        // Fetch raw list from server
        val rawList = api.postServers(AvailableServersRequest(vpnProtocol))

        // Filter out dev-only when setting is off
        val filtered = rawList.filter { c ->
            !c.devOnly || devFlags.value.second
        }

        // Expand: each country with N tags becomes N country entries (one per tag);
        // the original entry's tags are cleared
        val withTags = filtered.filter { it.tags.isNotEmpty() }

        // A country with tags ["a","b"] and code "de" yields "de_a" and "de_b", each with one tag
        // and an empty flag. The source's tags are cleared in place, so "de" itself stays in the
        // list with no tags.
        val expanded = withTags.flatMap { dto ->
            val perTag = dto.tags.map { tag ->
                ServerCountryDto(
                    countryCode = "${dto.countryCode}_$tag",
                    devOnly = dto.devOnly,
                    tags = arrayListOf(tag),
                    flagUnicode = "",
                    flagName = dto.flagName,
                )
            }
            (dto.tags as MutableList<String>).clear()
            perTag
        }

        // All expanded entries, followed by all filtered countries
        val countries = expanded + filtered

        // Assign sequential sort orders and mark the stored selection
        var nextOrder = 1
        // With no stored selection this reads "us", the same code the fallback above uses.
        val selectedCode = DataHelpers.collectSafely(dataStore.data, SettingsKeys.selectedServerCountry, "us")
        for (country in countries) {
            // Sort orders start at 1, and the expanded tag entries come before the plain
            // countries.
            country.sortOrder = nextOrder++
            if (country.countryCode == selectedCode) {
                country.selected = true
            }
        }

        // If no country is selected yet, select the first one without tags
        // (or the first one overall)
        if (countries.isNotEmpty() && countries.none { it.selected }) {
            // Plain countries have empty tags after the clearing above, so this picks the first
            // plain country. It only falls back to the first entry when there are none.
            val def = countries.firstOrNull { it.tags.isEmpty() } ?: countries[0]
            def.selected = true
        }

        // The whole list is assigned at once, so collectors never see it half sorted or half
        // marked.
        _countries.value = countries
    }

    /**
     * Entries whose code matches are selected and all others are cleared. An unknown code leaves
     * nothing selected, and getSelectedCountry then returns its "us" default.
     */
    suspend fun selectCountry(countryCode: String) {
        // Persist selection to DataStore
        DataHelpers.fetchWithRequest(dataStore, SettingsKeys.selectedServerCountry, countryCode)

        // Update in-memory list
        _countries.value = _countries.value.map { c ->
            c.copy(selected = c.countryCode == countryCode)
        }
    }
}
