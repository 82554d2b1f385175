/*
 * Serializable device description whose locale and build fields are filled from defaults at
 * construction, so callers usually supply only the guid.
 */
package api.dto

import app.bootstrap.AppContext
import ads.util.DeviceManager
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoDTO(
    @Serializable(with = app.db.entity.UuidSerializer::class) val guid: UUID,
    val locale: String = DeviceManager.getLocale(AppContext.app).toString(),
    val buildInfo: BuildInfo = BuildInfo(),
    val buildVersionInfo: BuildVersionInfo = BuildVersionInfo(),
)
