package app.di

import android.content.Context
import app.injection.ConfigHolder
import app.modules.FeatureModules
import app.setup.ModuleSetup
import app.vpn.DataStorePreloader
import app.vpn.VpnController
import app.vpn.VpnStateHolder
import definitions.Definition
import definitions.DefinitionKind
import instance.DefinitionFactory
import modules.ModuleSpec
import preferences.settingsDataStore
import registry.ScopeRegistry

/** The app's dependency modules, loaded when App starts the container. */
object AppModules {

    /** The preloader of the app's preferences store, which App runs at start. */
    val preferences = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, DataStorePreloader::class, null,
            { scope, _ -> DataStorePreloader(scope.get(Context::class, null).settingsDataStore, 3) }, DefinitionKind.Singleton)))
    }

    /** The app's database `vpt-common.db` and its DAOs: the first commit's `ModuleSetup` 26. */
    val databases = FeatureModules.second

    /** The VPN's controller, which the service, its receivers and the home share. */
    val vpn = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, VpnController::class, null,
            { _, _ -> VpnStateHolder() }, DefinitionKind.Singleton)))
    }

    /**
     * The first commit's connection module (`CaseDispatcher` 14): the connection session manager
     * (named CONNECTION_SESSION_MANAGER) that the service and its receivers share, and the
     * connection API, helper and session service.
     */
    val connection: ModuleSpec = ConfigHolder.config

    /**
     * The first commit's root module (`ModuleSetup` 11): the core module (23), the APIs (24), the
     * database (26), the repositories (27), the ads (10), the backend client (`ExtraModule`) and the
     * ad pieces (`BaseModule`); the init manager, bound as ModuleHandler too.
     */
    val root = ModuleSpec().also { ModuleSetup(11).invoke(it) }

    /** The consent step's pieces that the splash's consent view model resolves (none in the first commit's modules). */
    val consent = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ads.consent.ConsentPrefs::class, null,
            { _, _ -> ads.consent.ConsentPrefs() }, DefinitionKind.Singleton)))
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, ads.consent.ConsentStatusResolver::class, null,
            { _, _ -> ads.consent.ConsentStatusResolver() }, DefinitionKind.Singleton)))
    }

    /** The per-app proxy list's repository, which its screen model resolves. */
    val proxyList = ModuleSpec().apply {
        register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, proxy.ProxiedAppsRepository::class, null,
            { scope, _ -> proxy.ProxiedAppsRepository(scope.get(app.country.InstalledAppsRepository::class, null)) }, DefinitionKind.Singleton)))
    }

    val all = listOf(preferences, root, vpn, connection, consent, proxyList)
}
