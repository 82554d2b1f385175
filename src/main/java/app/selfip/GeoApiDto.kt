package app.selfip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where the device's public address is, as the geo service answers (`SelfIpFetcher.fetchGeoIp`):
 * its city and country go out in the `city-country-code` header and to the backend's self-info.
 */
@Serializable
data class GeoApiDto(
    val country: String = "",
    val countryCode: String = "",
    val city: String = "",
    @SerialName("query") val ip: String = "",
)
