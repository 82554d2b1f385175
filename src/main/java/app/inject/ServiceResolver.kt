/*
 * Maps an integer index to one class and resolves that class from the registry of the global
 * container each time the function is invoked, so this object works as a deferred supplier handed
 * out in place of the instance itself. Nothing is cached here: every call repeats the container
 * lookup and the cast, and whether the same instance comes back depends on the registry. The
 * result is typed Any, so the caller must cast it to the class that matches its index.
 */
package app.inject

import app.appodeal.AppodealProviderService
import service.AdsService
import ads3.AdSettingsApi
import app.container.AppContainer
import app.country.ApiEndpointsRepository
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.country.DeviceSettingsManager
import app.country.AdRepo
import app.country.VpnConfigCleaner
import app.country.VpnConfigLoader
import app.country.InstalledAppsRepository
import app.host.LitDao
import app.di.KoinComponent
import app.di.KoinContext
import kotlinx.serialization.json.Json
import app.network.api.AppSettingsApi
import app.network.api.DeviceGuidApi
import app.vpn.VpnController
import ads.sync.ProviderConfigLoader

// Lazily resolves one dependency from the global container, chosen by idx.
class ServiceResolver(kc: KoinComponent, val idx: Int) : () -> Any {
    /**
     * Each branch casts the container's context with as, so a context of any other type throws
     * ClassCastException when invoked rather than when constructed; idx is a val fixed at
     * construction, so one instance always takes the same branch.
     */
    override fun invoke(): Any = when (idx) {
        0 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(DeviceSettingsManager::class, null)
        // Several indexes share a class: Json is resolved for 1, 3, 10, 20 and 24, and
        // DeviceSettingsManager, AppodealProviderService, DeviceGuidRepository and VpnController
        // each appear twice, so editing one branch leaves the other indexes for that class
        // unchanged.
        1 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(Json::class, null)
        2 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(ApiEndpointsRepository::class, null)
        3 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(Json::class, null)
        4 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(AppSettingsApi::class, null)
        5 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(AppodealProviderService::class, null)
        6 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(DeviceGuidApi::class, null)
        7 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(AppodealProviderService::class, null)
        8 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(ProviderConfigLoader::class, null)
        9 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(AdSettingsApi::class, null)
        10 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(Json::class, null)
        11 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(VpnConfigLoader::class, null)
        12 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(DeviceGuidRepository::class, null)
        13 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(CountryRepository::class, null)
        14 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(VpnConfigCleaner::class, null)
        15 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(DeviceSettingsManager::class, null)
        16 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(AdRepo::class, null)
        17 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(VpnController::class, null)
        18 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(AdsService::class, null)
        19 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(InstalledAppsRepository::class, null)
        20 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(Json::class, null)
        21 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(LitDao::class, null)
        22 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(DeviceGuidRepository::class, null)
        23 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(VpnController::class, null)
        // Any idx outside 0 to 24, negative values included, falls through to the else branch and
        // also resolves Json, so a wrong index yields a Json instance instead of an error.
        24 -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(Json::class, null)
        else -> (AppContainer.getContainer().koinContext as KoinContext).registry.resolve(Json::class, null)
    }
}
