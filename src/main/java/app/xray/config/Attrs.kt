/*
 * Serializable holder for a single method string, empty by default.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class Attrs(
    val method: String = ""
)
