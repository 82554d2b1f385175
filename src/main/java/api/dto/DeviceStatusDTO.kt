/*
 * Device identity and app version reported by the client, encoded by DeviceStatusDTOSerializer.
 */
package api.dto

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable(with = DeviceStatusDTOSerializer::class)
data class DeviceStatusDTO(
    val guid: UUID,
    val versionCode: Int = 0,
    val versionName: String = ""
) {
    companion object
}
