/*
 * Carries a session guid with elapsed time and traffic counters that default to zero.
 */
package api.dto

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = ConnectionSessionDTOSerializer::class)
data class ConnectionSessionDTO(
    val guid: UUID,
    val elapsedTimeSeconds: Long = 0,
    val elapsedTrafficBytesIn: Long = 0,
    val elapsedTrafficBytesOut: Long = 0,
)
