/*
 * Turns a kind number, fixed when the object is made, into one constructed object per call, taking
 * any constructor arguments from the scope handed to invoke. The parameters are never read, so
 * every argument comes from the scope.
 */
package app.core

import ads6.AdInitObserver
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.country.AdRepo
import app.country.ApiEndpointsRepository
import app.country.ConnectionHistoryManager
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.country.DeviceSettingsManager
import app.country.InstalledAppsRepository
import app.country.VpnConfigLoader
import app.host.ChannelHost
import app.network.api.ConnectionHistoryApi
import app.network.api.DeviceSettingsApi
import app.network.api.VpnConfigApi
import injectparams.DefinitionParameters
import kotlinx.serialization.json.Json
import scopes.ScopeInstance

/**
 * The definitions that `app.setup.ModuleSetup` registers as `CoreDefinitions(kind)` (the first
 * commit lacks this class): 1 the init manager, 2 to 9 the repositories of `ModuleSetup` 27,
 * each built from what its constructor takes, resolved from the same scope.
 */
class CoreDefinitions(private val kind: Int) : Function2<ScopeInstance, DefinitionParameters, Any> {
    /**
     * Each call builds a fresh object. Kinds 5, 7 and 9 need nothing from the scope, and any kind
     * outside 1 to 9 throws IllegalStateException.
     */
    override fun invoke(scope: ScopeInstance, parameters: DefinitionParameters): Any = when (kind) {
        // The InstalledAppsRepository it receives is the type that kind 7 builds.
        1 -> AdInitObserver(scope.get(InstalledAppsRepository::class, null))
        // The store is looked up by its raw DataStore class, so the Preferences type argument is
        // only cast, never checked, because generics are erased.
        @Suppress("UNCHECKED_CAST")
        2 -> CountryRepository(scope.get(VpnConfigApi::class, null), scope.get(DataStore::class, null) as DataStore<Preferences>)
        3 -> DeviceSettingsManager(scope.get(DeviceSettingsApi::class, null))
        4 -> DeviceGuidRepository(scope.get(ChannelHost::class, null))
        5 -> AdRepo()
        6 -> ConnectionHistoryManager(scope.get(ConnectionHistoryApi::class, null))
        7 -> InstalledAppsRepository()
        8 -> ApiEndpointsRepository(scope.get(Json::class, null))
        9 -> VpnConfigLoader()
        else -> error("No core definition of kind $kind")
    }
}
