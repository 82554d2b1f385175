package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import app.database.DatabaseBuilders
import app.host.ChannelHost
import app.host.LitDao
import app.host.ServiceHost
import app.inject.ConnectionSessionManager
import app.migrations.CommonDbMigration
import app.vpn.DataStorePreloader
import app.vpn.VpnController
import app.vpn.VpnStateHolder
import com.vv.common.data.db.CommonDb
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import modules.ModuleSpec
import qualifiers.NamedQualifier
import preferences.settingsDataStore
import registry.ScopeRegistry
import ads.manager.AdsModule
import ads6.AdInitObserver
import app.country.AdRepo
import app.country.DeviceSettingsManager
import app.country.InstalledAppsRepository
import app.di.dsl.DefinitionBindings
import app.init.ModuleHandler
import app.network.api.DeviceSettingsApi
import definitions.DefinitionBinding

/** The app's dependency modules, loaded when App starts the container. */
object AppModules {

    /** The preloader of the app's preferences store, which App runs at start. */
    val preferences = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, DataStorePreloader::class, null,
            { scope, _ -> DataStorePreloader(scope.get(Context::class, null).settingsDataStore, 3) }, DefinitionKind.Singleton)))
    }

    /**
     * The app's database `vpt-common.db` and the DAOs that `ModuleSetup` kind 26 registers, as
     * `DefinitionLambda` kinds 27 to 29 build them (neither merged class is in the build yet).
     */
    val databases = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, CommonDb::class, null, { scope, _ ->
            DatabaseBuilders.databaseBuilder(scope.get(Context::class, null).applicationContext, CommonDb::class.java, "vpt-common.db")
                .addMigrations(*CommonDbMigration.ALL).build()
        }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ChannelHost::class, null,
            { scope, _ -> scope.get(CommonDb::class, null).getGuidDao() }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ServiceHost::class, null,
            { scope, _ -> scope.get(CommonDb::class, null).getConOryDao() }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, LitDao::class, null,
            { scope, _ -> scope.get(CommonDb::class, null).getLitDao() }, DefinitionKind.Singleton)))
    }

    /** The VPN's controller and the connection session that the service and its receivers share. */
    val vpn = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, VpnController::class, null,
            { _, _ -> VpnStateHolder() }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ConnectionSessionManager::class, NamedQualifier("CONNECTION_SESSION_MANAGER"),
            { _, _ -> ConnectionSessionManager() }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, DataStore::class, null,
            { scope, _ -> scope.get(Context::class, null).settingsDataStore }, DefinitionKind.Singleton)))
    }

    /**
     * The init manager (`ModuleSetup` 11: AdInitObserver, bound as ModuleHandler too) and the two
     * repositories of `ModuleSetup` 27 that its steps use and the net module lacks.
     */
    val init = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, DeviceSettingsManager::class, null,
            { scope, _ -> DeviceSettingsManager(scope.get(DeviceSettingsApi::class, null)) }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, AdRepo::class, null,
            { _, _ -> AdRepo() }, DefinitionKind.Singleton)))
        val entry = DefinitionFactory(Definition(ScopeRegistry.rootQualifier, AdInitObserver::class, null,
            { scope, _ -> AdInitObserver(scope.get(InstalledAppsRepository::class, null)) }, DefinitionKind.Singleton))
        register(entry)
        DefinitionBindings.bind(DefinitionBinding(this, entry), ModuleHandler::class)
    }

    /** The consent step's pieces that the splash's consent view model resolves (none in the first commit's modules). */
    val consent = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ads.consent.ConsentPrefs::class, null,
            { _, _ -> ads.consent.ConsentPrefs() }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ads.consent.ConsentStatusResolver::class, null,
            { _, _ -> ads.consent.ConsentStatusResolver() }, DefinitionKind.Singleton)))
    }

    val all = listOf(preferences, NetworkModules.network, NetworkModules.repositories, vpn, AdsModule.module, databases, init, consent)
}
