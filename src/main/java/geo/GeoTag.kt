package geo

import app.selfip.GeoApiDto
import app.selfip.SelfIpFetcher
import dns.ApiSuccess

/** The geo tag that ads are initialised for: the country code of this address, or "" unknown. */
suspend fun getGeoTag(): String =
    ((SelfIpFetcher.fetchGeoIp() as? ApiSuccess<*>)?.value as? GeoApiDto)?.countryCode.orEmpty()
