/*
 * Loads the app settings from the API once, keeps them in memory and applies them to local
 * storage. loadConfig returns the cached copy when one exists. Otherwise it takes a mutex so that
 * callers running at the same time trigger only one request. It then saves headers and the promo
 * flag to PrefsCache and two values to SecureStorage, and for some app names it resets the VPN
 * protocol. Both services come from Koin on first use.
 */
package app.country

import ads.storage.SecureStorage
import ads.util.SettingsKeys
import api.dto.AppSettingsDTO
import app.bootstrap.AppContext
import appcore.AppName
import app.data.DataHelpers
import app.datastore.PrefsCache
import app.network.api.AppSettingsApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import store.AppodealProviderService

class VpnConfigLoader : KoinComponent {
    private val configApiLazy: Lazy<AppSettingsApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<AppSettingsApi>()
    }

    private val storeLazy: Lazy<AppodealProviderService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.get<AppodealProviderService>()
    }

    /**
     * This field is public and mutable, so any non-null value set here is returned by loadConfig
     * without a request.
     */
    var cachedConfig: AppSettingsDTO? = null
    private val mutex = Mutex()

    suspend fun loadConfig(): AppSettingsDTO {
        cachedConfig?.let { return it }
        return mutex.withLock {
            // Checked again: another caller may have loaded it while we waited for the lock.
            cachedConfig?.let { return it }
            // The cache is filled before the storage writes below, so callers that skip the lock
            // already get this config while those writes run.
            val config = configApiLazy.value.getAppSettings().also { cachedConfig = it }
            PrefsCache.instance.saveListWithExpiry(config.httpHeaders)
            PrefsCache.instance.saveBoolean(config.enableProPromo)
            saveSecurityStorage(config)
            setupMode(config)
            return@withLock config
        }
    }

    private fun saveSecurityStorage(config: AppSettingsDTO) {
        val secureStorage = SecureStorage.instance
        secureStorage.writeValue(SecureStorage.keySpin, config.allowAppCrash.toString(), 0L, false)
        secureStorage.writeValue(SecureStorage.keyVideo, config.classesToNotLogToFirebase, 0L, false)
    }

    // Resets the protocol to "proto-auto" when this app doesn't allow choosing one.
    private suspend fun setupMode(config: AppSettingsDTO) {
        // Only VPT and VPT_PRO are handled, and each checks its own flag. Other app names leave
        // the protocol unchanged.
        when (AppContext.appName) {
            AppName.VPT -> {
                if (!config.enableProtoSelectionApp) {
                    DataHelpers.fetchWithRequest(storeLazy.value, SettingsKeys.vpnProto, "proto-auto")
                }
            }

            AppName.VPT_PRO -> {
                if (!config.enableProtoSelection) {
                    DataHelpers.fetchWithRequest(storeLazy.value, SettingsKeys.vpnProto, "proto-auto")
                }
            }
        }
    }
}
