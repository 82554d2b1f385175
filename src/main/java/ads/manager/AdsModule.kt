package ads.manager

import ads.preferences.AdPreferences
import ads.preferences.AdPreferencesSerializer
import ads.sync.AdBlockPosition
import ads.sync.AdProviderRepository
import ads.sync.ProviderConfigLoader
import ads.tracking.ActivityTracker
import ads3.AdProviderApi
import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import app.helper.Helper
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import modules.ModuleSpec
import qualifiers.NamedQualifier
import registry.ScopeRegistry
import scopes.ScopeInstance
import services.AppodealProviderService
import kotlin.reflect.KClass

/**
 * The ad pieces that the first commit's ads module (`ModuleSetup` 10: the ad server's APIs and the
 * ads facade of `DefinitionLambda` 4) builds on, which it has no definitions of: the activity
 * tracker, the ad preferences store, the settings loader and the provider repository. The root
 * module includes this one as its `BaseModule`.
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
        single(ProviderConfigLoader::class) { ProviderConfigLoader() }
        single(AppodealProviderService::class) { AppodealProviderService() }
        single(AdBlockPosition::class) { scope ->
            AdProviderRepository(scope.get(Context::class, null), scope.get(AdProviderApi::class, null), Helper())
        }
    }
}
