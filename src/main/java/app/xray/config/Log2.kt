package app.xray.config

import kotlinx.serialization.Serializable

/**
 * loglevel has no default here. LogSerializer fills in "warning" when the key is missing.
 */
@Serializable
data class Log2(
    var loglevel: String,
) {
    companion object
}
