package api.dto

import app.bootstrap.AppContext
import ads.util.DeviceManager
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoDTO(
    val guid: UUID,
    val locale: String = DeviceManager.getLocale(AppContext.app).toString(),
    val buildInfo: DeviceBuildInfo = DeviceBuildInfo(),
    val buildVersionInfo: BuildVersionInfo = BuildVersionInfo(),
)
