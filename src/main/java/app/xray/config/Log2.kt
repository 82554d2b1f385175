package app.xray.config

import kotlinx.serialization.Serializable

/**
 * loglevel defaults to "warning", also when the key is missing.
 */
@Serializable
data class Log2(
    var loglevel: String = "warning",
) {
    companion object
}
