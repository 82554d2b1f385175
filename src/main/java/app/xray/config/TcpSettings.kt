/*
 * Serializable TCP settings wrapping one Header, which defaults to type "none".
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class TcpSettings(
    val header: Header = Header(),
    ) {
        companion object
}
