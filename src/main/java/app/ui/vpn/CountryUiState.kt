package app.ui.vpn

/** A server country as the home screen shows it: its flag drawable (null for none) and name. */
data class CountryUiState(
    val countryCode: String,
    val isPremium: Boolean,
    val flag: Int?,
    val name: String,
    val iconUrl: String,
    val tags: List<String>
)
