/*
 * Per-device settings, serializable with both kotlinx.serialization and java.io.Serializable.
 * Because guid is @Transient, each decoded instance gets a fresh random UUID unless it is
 * reassigned afterwards.
 */
package api.dto

import java.io.Serializable
import java.util.UUID
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
data class DeviceSettingsDTO(
    @Transient
    var guid: UUID = UUID.randomUUID(),
    val enabled: Boolean = true,
    val lockMessage: String? = null,
    val sendLogsToServer: Boolean = false,
    @kotlinx.serialization.Serializable(with = VpnSessionDtoSerializer::class) val vpnSession: VpnSession,
) : Serializable {
    companion object
}
