package app.country

import api.dto.DeviceSettingsDTO
import app.network.api.DeviceSettingsApi
import java.util.UUID

/**
 * The device's settings from the backend (`ModuleSetup` 27 registers it through `CoreDefinitions`
 * 3, which the first commit lacks): the init's access check (enabled, lock message) reads them.
 */
class DeviceSettingsManager(private val api: DeviceSettingsApi) {
    @Volatile
    private var settings: DeviceSettingsDTO? = null

    /** Fetches the settings of the device guid and keeps them as the current ones. */
    suspend fun loadSettings(guid: UUID): DeviceSettingsDTO =
        api.getDeviceSettings(guid).also { it.guid = guid; settings = it }

    /** The current settings; loaded for this device's guid when none are kept yet. */
    suspend fun getDeviceSettings(): DeviceSettingsDTO =
        settings ?: loadSettings(org.koin.core.context.GlobalContext.get().get<DeviceGuidRepository>().requireDeviceGuid())
}
