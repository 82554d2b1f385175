package ads.manager

import ads.preferences.AdPreferences
import ads.preferences.AdPreferencesSerializer
import ads.sync.AdBlockPosition
import ads.sync.AdProviderRepository
import ads.sync.ProviderConfigLoader
import ads.tracking.ActivityTracker
import ads3.AdProviderApi
import ads3.AdSettingsApi
import retrofit2.Retrofit
import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.datastore.core.Serializer
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import app.helper.Helper
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import modules.ModuleSpec
import qualifiers.NamedQualifier
import registry.ScopeRegistry
import scopes.ScopeInstance
import service.AdsService
import services.AppodealProviderService
import kotlin.reflect.KClass

/**
 * The ads module (the first commit's ModuleSetup kind 10 with DefinitionLambda 4, whose file can't
 * compile yet): the ad server's APIs, the ad preferences store, the settings loader, the provider
 * repository and the ads facade, which is the no-op manager when the ad preferences switch ads off.
 */
object AdsModule {

    val ADS_PREFERENCES = NamedQualifier("ADS_PREFERENCES")

    private fun ModuleSpec.single(type: KClass<*>, qualifier: NamedQualifier? = null, build: (ScopeInstance) -> Any) =
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, type, qualifier, { scope, _ -> build(scope) }, DefinitionKind.Singleton)))

    val module = ModuleSpec().apply {
        // The foreground-activity tracker is made at start, so that it sees the first activity
        // resume; so is the process lifecycle that AdsManager observes (lifecycle-process starts it
        // from a content provider, which the host here doesn't create).
        single(ActivityTracker::class) { scope ->
            (scope.get(Context::class, null).applicationContext as Application).registerActivityLifecycleCallbacks(ActivityTracker)
            ProcessLifecycleOwner.get()
            ActivityTracker
        }
        eagerFactories += mappings.values.last()
        single(DataStore::class, ADS_PREFERENCES) { scope ->
            val context = scope.get(Context::class, null)
            // The encrypted file of the first commit's ads/preferences/AdPreferencesDataStore, one
            // store per container.
            DataStoreFactory.create(AdPreferencesSerializer(), ReplaceFileCorruptionHandler { AdPreferences() }) {
                context.dataStoreFile("remote_ad_preferences")
            }
        }
        // DefinitionLambda 2 and 3: the ad server's APIs, from the backend client of the network module.
        single(AdProviderApi::class) { scope -> scope.get(Retrofit::class, null).create(AdProviderApi::class.java) }
        single(AdSettingsApi::class) { scope -> scope.get(Retrofit::class, null).create(AdSettingsApi::class.java) }
        single(ProviderConfigLoader::class) { ProviderConfigLoader() }
        single(AppodealProviderService::class) { AppodealProviderService() }
        single(AdBlockPosition::class) { scope ->
            AdProviderRepository(scope.get(Context::class, null), scope.get(AdProviderApi::class, null), Helper())
        }
        single(AdsService::class) { scope ->
            @Suppress("UNCHECKED_CAST")
            val preferences = scope.get(DataStore::class, ADS_PREFERENCES) as DataStore<AdPreferences>
            val enabled = runBlocking(Dispatchers.IO) { preferences.data.first() }.adsEnabled
            if (!enabled) {
                NoOpAdsManager
            } else {
                scope.get(ActivityTracker::class, null)
                AdsManager(scope.get(Context::class, null), preferences)
            }
        }
    }
}
