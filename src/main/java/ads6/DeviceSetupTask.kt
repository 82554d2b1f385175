/*
 * Runs one startup step chosen by stage. Stage 0 shows a loading message at 0.85 progress and
 * loads device settings for the stored GUID. Any other stage shows 0.65 progress, creates a device
 * GUID, keeps it in deviceGuid and then starts ad initialization. Stage 0 can run only after
 * deviceGuid holds a non-null guid.
 */
package ads6

import com.vv.common.init.InitManagerState
import app.db.entity.DeviceGuid
import app.country.DeviceGuidRepository
import app.country.DeviceSettingsManager
import kotlinx.coroutines.flow.update
import app.bootstrap.AppContext
import com.cytabex.vpntube.R

class DeviceSetupTask(
    val stage: Int,
    val manager: AdInitObserver,
    var deviceGuid: DeviceGuid? = null,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        when (stage) {
            0 -> {
                val loadingMsg = AppContext.app.getString(R.string.loading_screen_loading_configs)
                manager.initState.update { InitManagerState.Loading(loadingMsg, 0.85f) }
                // Throws NullPointerException if deviceGuid or its guid is null.
                val guidStr = deviceGuid!!.guid!!
                val settings = (manager.appOpenHelper.value as DeviceSettingsManager).loadSettings(guidStr)
                manager.getLogger().debug("[init] Fetched device settings:$settings")
                return settings
            }

            else -> {
                val loadingMsg = AppContext.app.getString(R.string.loading_screen_guid_init)
                manager.initState.update { InitManagerState.Loading(loadingMsg, 0.65f) }
                val newGuid = (manager.rewardedHelper.value as DeviceGuidRepository).initDeviceGuid()
                manager.getLogger().debug("[init] Initialized deviceGuid: $newGuid")
                // Kept on the task so that a later stage-0 call on this same instance has a GUID
                // to read.
                deviceGuid = newGuid
                AdInitObserver.initializeAds(manager)
                return deviceGuid
            }
        }
    }
}
