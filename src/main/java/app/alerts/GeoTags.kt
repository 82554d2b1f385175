package app.alerts

import java.util.Locale

/** The user's region, as the consent step tells EU from non-EU users. */
object GeoTags {
    /** The device's region (ISO country code, upper case). */
    val countryCode: String get() = Locale.getDefault().country.uppercase()

    /** The regions where the consent (GDPR) rules apply: the EU, the EEA, the UK and Switzerland. */
    val euCountries = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH",
    )
}
