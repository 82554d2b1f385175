package app.selfip

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/** The answer of a self-IP service: the caller's address, under the key each service uses for it. */
@Serializable
data class CommonGeoApiDto(
    @JsonNames("ip", "ipString", "query")
    val ip: String,
)
