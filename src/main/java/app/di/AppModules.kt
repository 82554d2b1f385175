package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import app.inject.ConnectionSessionManager
import app.vpn.DataStorePreloader
import app.vpn.VpnController
import app.vpn.VpnStateHolder
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import modules.ModuleSpec
import qualifiers.NamedQualifier
import preferences.settingsDataStore
import registry.ScopeRegistry
import ads.manager.AdsModule

/** The app's dependency modules, loaded when App starts the container. */
object AppModules {

    /** The preloader of the app's preferences store, which App runs at start. */
    val preferences = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, DataStorePreloader::class, null,
            { scope, _ -> DataStorePreloader(scope.get(Context::class, null).settingsDataStore, 3) }, DefinitionKind.Singleton)))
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

    val all = listOf(preferences, NetworkModules.network, vpn, AdsModule.module)
}
