/*
 * Serializable pairing of a server info id with its list of IP strings.
 */
package api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServerIpExclusion(
    val serverInfoId: Int,
    val ips: List<String>
)
