package app.di

import android.content.Context
import app.vpn.DataStorePreloader
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import modules.ModuleSpec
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

    val all = listOf(preferences, AdsModule.module)
}
