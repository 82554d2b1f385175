/*
 * Holds a guid, requested addresses, host, port and proto, with host, port and proto optional
 * through their defaults.
 */
package api.dto

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = RequestIpAccessDTOSerializer::class)
public data class RequestIpAccessDTO(
    val guid: UUID,
    val host: String = "",
    val requestedIp: String,
    val requestedIp6: String,
    val port: Int = 0,
    val proto: String = "tcp"
) {
    public companion object
}
