/*
 * Packs many unrelated two-argument bodies into one Function2 object and runs one body per call,
 * picked by the kind fixed at construction. Dependency definitions treat p1 as an injection scope
 * and p2 as definition arguments, and build API services, an ads manager, a JSON instance, a
 * settings store, the common database and its DAOs. Composable bodies treat p1 as a composer and
 * p2 as a change mask, then either emit UI with cached callbacks and flows or skip the group. A
 * few kinds merge a coroutine context, save registered state or compare two values.
 */
package app.coroutines

import android.content.Context
import android.os.Build
import ads.dto.AdsSettingsDTO
import ads.manager.AdsManager
import ads.manager.NoOpAdsManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import ads3.AdProviderApi
import ads3.AdSettingsApi
import app.ads.coroutines.DispatchTask
import injectparams.DefinitionParameters as DefinitionArguments
import app.compat.Helper
import app.country.VpnConfigCleaner
import app.database.DatabaseBuilders
import app.dispatchers.BackgroundDispatcher
import app.flow.StateFlows
import app.home.NotificationPermissionDialog as ConfirmDialog
import app.home.RewardDialog as ConsentDialog
import app.home.HeaderText
import app.home.HomeContent
import app.home.HomeContentWide
import app.home.ResultDialog
import app.home.messageContent
import app.ui.vpn.CountryUiState
import com.vv.common.util.RewardType
import scopes.ScopeInstance as InjectionScope
import app.messages.SnackbarHost
import app.migrations.CommonDbMigration
import app.network.ServiceFactory
import app.network.api.AppSettingsApi
import app.network.api.ConnectionHistoryApi
import app.network.api.DeviceGuidApi
import app.network.api.DeviceInfoApi
import app.network.api.DeviceSettingsApi
import app.network.api.DeviceStatusApi
import app.network.api.VpnConfigApi
import qualifiers.NamedQualifier as NameQualifier
import app.runtime.ComposeContext
import app.runtime.ComposeContextImpl
import app.runtime.RememberMarkers
import app.runtime.RuntimeFunctions
import app.saveable.StateRegistry
import app.saving.SaveScope
import app.screens.PreferenceScreens
import app.vpn2.InitCoroutine
import app.settings.SettingsStoreDelegates
import app.setup.ModuleSetup
import androidx.datastore.core.DataStore
import ads.preferences.AdPreferences
import app.support.StringResources
import app.ui.vpn.VPNStatusUIState.Disconnected as VpnUiState
import app.ui3.ScreenInfo
import app.ui3.screenInfoLocal
import app.widgets.Labels
import app.widgets.MessageHostState
import app.widgets.MessageHostViews
import com.appodeal.ads.segments.n_2
import com.vv.common.data.db.CommonDb
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only kind decides which body invoke runs; arguments of the wrong type for that kind fail with
 * ClassCastException at the first cast.
 */
class DefinitionLambda(marker: Byte, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns the body's result, or Unit for every composable kind; casts that bind no name still
     * check the argument types before any work starts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once per call; each cached slot is compared to this marker by identity to tell that
        // nothing has been stored in it yet.
        val empty = RememberMarkers.empty
        when (kind) {
            0 -> {
                // With the standard CoroutineContext plus, an element in p1 with the same key is
                // replaced, so adding a CoroutineName to a context that already has one keeps only
                // the new name.
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            1 -> {
                p1 as SaveScope
                // An empty saved map becomes null, so the caller gets nothing back for a registry
                // with no entries.
                val saved = (p2 as StateRegistry).saveAll()
                return if (saved.isNotEmpty()) saved else null
            }

            2-> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                // Kinds 2, 3 and 19 through 25 use the scope and arguments only for the type check
                // and return what ServiceFactory builds for one API interface.
                return ServiceFactory.create(AdProviderApi::class.java)
            }

            3-> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                return ServiceFactory.create(AdSettingsApi::class.java)
            }

            4-> {
                val scope = p1 as InjectionScope
                p2 as DefinitionArguments
                DispatcherSource.dispatcher
                // Blocks the calling thread until the coroutine finishes on the background
                // dispatcher; a non-Boolean result makes the cast throw. When it is true, the
                // no-op manager is returned and neither context nor preferences are resolved.
                val enabled = BlockingRunner.runBlocking(BackgroundDispatcher.instance, InitCoroutine(2, null, 3)) as Boolean
                return if (enabled) {
                    NoOpAdsManager
                } else {
                    val context = scope.resolve(Context::class, null) as Context
                    // The preferences store is looked up under this name, so a store registered
                    // under another name, or under none, is not found here.
                    val qualifier = NameQualifier("ADS_PREFERENCES")
                    val preferences = scope.resolve(DataStore::class, qualifier) as DataStore<AdPreferences>
                    AdsManager(context, preferences)
                }
            }

            5 -> {
                val composer = p1 as ComposeContext
                p2 as Int
                HeaderText()
                return Unit
            }

            6 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                // Passes bit 0 of the mask and whether its low two bits differ from 2, so changed
                // = 2 gives (0, false) and changed = 3 gives (1, true); the same test guards kinds
                // 6 to 13 and 15.
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    HeaderText()
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The callback is built only while the slot still holds the empty marker, so
                    // later passes reuse the stored instance instead of creating a new one.
                    var onPrimary = composer.cachedValue()
                    if (onPrimary === empty) {
                        onPrimary = n_2(23)
                        composer.storeCachedValue(onPrimary)
                    }
                    ConfirmDialog(onPrimary as () -> Unit)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Kinds 8 and 9 differ only in the resource id given to stringFor; all other
                    // label arguments are identical.
                    Labels.label(StringResources.stringFor(2131952295, composer), null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    val connected = StringResources.stringFor(2131952326, composer)
                    Labels.label(connected, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        0, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            10 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {

                    var lastCountry = composer.cachedValue()
                    if (lastCountry === empty) {
                        // Only the selected-country flow is cached, starting as a "us" state with
                        // an empty list, so values written to it outlive the pass.
                        lastCountry = StateFlows.create(
                            CountryUiState("us", false, null, "us", "", emptyList()) as CountryUiState?
                        )
                        composer.storeCachedValue(lastCountry)
                    }
                    val lastDummy = lastCountry as MutableStateFlow<CountryUiState?>
                    // The status and time flows here are created anew on each pass that runs, and
                    // the connect click does nothing.
                    HomeContent(
                        vpnStatusState = StateFlows.create(VpnUiState(null)),
                        timeCountUiState = StateFlows.create(0f),
                        selectedCountry = lastDummy,
                        isRelease = false,
                        onConnectClick = {},
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {

                    // Four slots are read in this fixed sequence with no key, so each cached value
                    // is matched to its use by position; inserting or reordering a read would hand
                    // a value of the wrong type to one of the casts.
                    var lastCountryValue = composer.cachedValue()
                    if (lastCountryValue === empty) {
                        lastCountryValue = StateFlows.create(
                            CountryUiState("us", false, null, "us", "", emptyList()) as CountryUiState?
                        )
                        composer.storeCachedValue(lastCountryValue)
                    }
                    val lastCountry = lastCountryValue as MutableStateFlow<CountryUiState?>
                    var vpnStatusValue = composer.cachedValue()
                    if (vpnStatusValue === empty) {
                        vpnStatusValue = StateFlows.create(VpnUiState(null))
                        composer.storeCachedValue(vpnStatusValue)
                    }
                    val vpnStatusFlow = vpnStatusValue as MutableStateFlow<VpnUiState>

                    var scopeValue = composer.cachedValue()
                    if (scopeValue === empty) {
                        // The scope comes from the composer and is stored once, so the snackbar
                        // host and the dispatch task below get the same scope on every pass.
                        scopeValue = RuntimeFunctions.compositionScope(composer)
                        composer.storeCachedValue(scopeValue)
                    }
                    val dummyScope = scopeValue as CoroutineScope
                    var hostStateValue = composer.cachedValue()
                    if (hostStateValue === empty) {
                        hostStateValue = MessageHostState()
                        composer.storeCachedValue(hostStateValue)
                    }
                    val dummyHostState = hostStateValue as MessageHostState

                    SnackbarHost(dummyHostState, dummyScope)
                    MessageHostViews.messageHost(dummyHostState, null, messageContent, composer, 390)

                    // Screen info is read from the composition local on each pass rather than
                    // cached, so a new value reaches the hasChanged test below.
                    val dummyScreenInfo = composer.readLocal(screenInfoLocal()) as ScreenInfo
                    val timeFlow = StateFlows.create(0f)

                    // The dispatch task is rebuilt whenever one of its inputs changes.
                    val inputsChanged = composer.hasChanged(dummyScope) or composer.hasChanged(dummyScreenInfo) or
                        composer.hasChanged(vpnStatusFlow)
                    var dispatchTask = composer.cachedValue()
                    // Also builds the task on the first pass, when the slot still holds the empty
                    // marker; otherwise the stored task is reused as the connect callback.
                    if (inputsChanged || dispatchTask === empty) {
                        dispatchTask = DispatchTask(dummyScope, vpnStatusFlow, dummyScreenInfo, 13)
                        composer.storeCachedValue(dispatchTask)
                    }

                    HomeContentWide(
                        vpnStatusState = vpnStatusFlow,
                        timeCountUiState = timeFlow,
                        selectedCountry = lastCountry,
                        isRelease = false,
                        onConnectClick = dispatchTask as () -> Unit,
                    )
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {

                    val dummyDto = AdsSettingsDTO()

                    var onDismiss = composer.cachedValue()
                    if (onDismiss === empty) {
                        onDismiss = ModuleSetup(15)
                        composer.storeCachedValue(onDismiss)
                    }

                    ConsentDialog(adSettings = dummyDto, onAgree = onDismiss as (RewardType) -> Unit)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {

                    // a concrete state flow holding (true, false)
                    val flow = StateFlows.create(Pair(true, false))
                    ResultDialog(flow)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            14 -> {
                // Compares with equals, so two nulls give true and null against a value gives
                // false.
                return p1 == p2
            }

            15 -> {
                val composer = p1 as ComposeContextImpl
                val changed = p2 as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    var onAction = composer.cachedValue()
                    if (onAction === empty) {
                        onAction = ModuleSetup(22)
                        composer.storeCachedValue(onAction)
                    }
                    PreferenceScreens.content(onAction as Function1<*, *>, composer, 6)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }

            16-> {
                val scope = p1 as InjectionScope
                p2 as DefinitionArguments
                val context = scope.resolve(Context::class, null) as Context
                // Reads the first delegated property with the resolved context as receiver and
                // returns whatever store that delegate yields for it.
                return SettingsStoreDelegates.storeDelegate.getValue(
                    context,
                    SettingsStoreDelegates.delegatedProperties[0]
                )
            }

            17 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                // From API level 26 upward Helper(1) is returned; on a device at API 24, for
                // example, Helper(0) is returned.
                if (Build.VERSION.SDK_INT >= 26) return Helper(1)
                else return Helper(0)
            }
            18 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                // The builder from ModuleSetup(25) is cast to JsonBuilder.() -> Unit, and a lambda
                // of another shape makes this kind throw.
                return Json(builderAction = ModuleSetup(25) as JsonBuilder.() -> Unit)
            }

            19 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                val definition = ServiceFactory.create(AppSettingsApi::class.java)
                return definition
            }
            20 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                return ServiceFactory.create(DeviceStatusApi::class.java)
            }
            21 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                return ServiceFactory.create(DeviceSettingsApi::class.java)
            }
            22 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                return ServiceFactory.create(DeviceInfoApi::class.java)
            }
            23 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                return ServiceFactory.create(VpnConfigApi::class.java)
            }
            24 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                val service = ServiceFactory.create(ConnectionHistoryApi::class.java)
                return service
            }
            25 -> {
                p1 as InjectionScope
                p2 as DefinitionArguments
                val service = ServiceFactory.create(DeviceGuidApi::class.java)
                return service
            }


            26 -> {
                val scope = p1 as InjectionScope
                p2 as DefinitionArguments
                // The database is resolved once, so both DAOs come from the same instance; the
                // config API is resolved from the scope separately.
                val db = scope.resolve(CommonDb::class, null) as CommonDb
                val vcDao = db.getVcDao()
                val conOryDao = db.getLvcDao()
                val vpnConfigApi = scope.resolve(VpnConfigApi::class, null) as VpnConfigApi
                return VpnConfigCleaner(vcDao, conOryDao, vpnConfigApi)
            }

            27 -> {
                val scope = p1 as InjectionScope
                p2 as DefinitionArguments
                // Takes the application context from the resolved context before building, so the
                // database is tied to the application rather than to the context as registered.
                val applicationContext = (scope.resolve(Context::class, null) as Context).applicationContext
                val builder = DatabaseBuilders.databaseBuilder(applicationContext, CommonDb::class.java, "vpt-common.db")
                // The steps run in sequence from version 1 up to 15, each listed once; a database
                // at version 12 runs 12 to 13, 13 to 14 and 14 to 15 in turn. A new schema version
                // needs another step appended at the end.
                builder.addMigrations(
                    CommonDbMigration(1, 2, 5), CommonDbMigration(2, 3, 6), CommonDbMigration(3, 4, 7),
                    CommonDbMigration(4, 5, 8), CommonDbMigration(5, 6, 9), CommonDbMigration(6, 7, 10),
                    CommonDbMigration(7, 8, 11), CommonDbMigration(8, 9, 12), CommonDbMigration(9, 10, 13),
                    CommonDbMigration(10, 11, 0), CommonDbMigration(11, 12, 1), CommonDbMigration(12, 13, 2),
                    CommonDbMigration(13, 14, 3), CommonDbMigration(14, 15, 4)
                )
                val tmp = builder.build() as CommonDb
                return tmp
            }

            28 -> {
                val scope = p1 as InjectionScope
                p2 as DefinitionArguments
                // Resolves the database from the scope and returns the DAO from getGuidDao.
                return (scope.resolve(CommonDb::class, null) as CommonDb).getGuidDao()
            }

            else -> {
                // Every kind not matched above, including negatives and values over 28, returns
                // the DAO from getLvcDao, the same one kind 26 passes as its second argument.
                val scope = p1 as InjectionScope
                p2 as DefinitionArguments
                return (scope.resolve(CommonDb::class, null) as CommonDb).getLvcDao()
            }
        }
    }

    // Always selects kind 5; the argument is not used.
    constructor(kind: Int) : this(0, 5)
}
