/*
 * Plain serializable settings record where only allowInsecure and serverName have non-null
 * defaults and every other field defaults to null.
 */
package app.xray.config

import kotlinx.serialization.Serializable

@Serializable
data class RealitySettings(
    val allowInsecure: Boolean = false,
    val fingerprint: String? = null,
    val publicKey: String? = null,
    val serverName: String = "",
    val shortId: String? = null,
    val spiderX: String? = null
)
