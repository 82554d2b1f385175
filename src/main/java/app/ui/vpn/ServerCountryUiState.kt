/*
 * Per-country row state in which only countryCode is required and every other field has a default.
 */
package app.ui.vpn

data class ServerCountryUiState(
    val countryCode: String,
    val selected: Boolean = false,
    val iconResId: Int? = null,
    val localizedCountryName: String = "Ukraine",
    val flagUnicode: String = "\ud83c\uddfa\ud83c\uddf8",
    val tags: List<String> = emptyList(),
)
