/*
 * Runs one of many small unrelated bodies, chosen by an integer case fixed at construction:
 * character tests, list-to-position conversions, dependency registrations into a module builder,
 * JSON builder settings, and a delete and a full read of the a_p table. It also covers a home
 * screen-view log, a view detach, and fixed delays and results. Most cases first cast the argument
 * to the type that case expects, so a caller must pair the case id with a matching argument or get
 * a ClassCastException. Registration cases add singleton definitions under the root qualifier, and
 * their factories are other indexed lambda objects. The instance holds no state besides caseId, so
 * one object can be reused for any number of calls.
 */
package app.setup

import android.view.View
import android.view.ViewGroup
import app.action.ActionResult
import ads.dto.AdBlock
import ads6.AdInitObserver
import ads3.AdSettingsApi
import ads3.AdProviderApi as ServiceFactories
import service.AdsService
import com.vv.common.util.RewardType as AnalyticsEvent
import ads.util.AnalyticsLog
import app.apiclient.ApiClient
import app.base.BaseModule
import app.bootstrap.AppContext
import encrypted.EncryptedString
import encrypted.JsonCodec
import app.ui5.LifecycleScope
import app.core.CoreDefinitions
import app.core.CoreModule
import kotlin.coroutines.CoroutineContext.Element as CoroutineElement
import app.country.AdRepo
import app.country.ApiEndpointsRepository
import app.country.ConnectionHistoryManager
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.country.DeviceSettingsManager
import app.country.InstalledAppsRepository
import app.country.VpnConfigCleaner
import app.country.VpnConfigLoader
import app.crypto.KeystoreCipher
import app.coroutines.DefinitionLambda as DefinitionLambdas
import definitions.Definition as BeanDefinition
import definitions.DefinitionKind as InstanceKind
import definitions.DefinitionBinding as ModuleBinding
import app.di.dsl.DefinitionBindings
import instance.DefinitionFactory as ModuleEntry
import modules.ModuleSpec as ModuleBuilder
import registry.ScopeRegistry
import app.encoding.Base64Text
import app.events.EventListener
import app.extra.ExtraModule
import app.init.ModuleHandler
import app.home.Action
import app.home.VpnHomeScreen
import app.host.ChannelHost
import app.host.LitDao
import app.host.FlowHost
import app.layout.LayoutConstants
import app.lazygrid.GridDefaults
import app.lazygrid.GridPosition
import app.lazylist.ListHost
import app.lazylist.ListPosition
import app.messages.Message2
import app.models.AdProvider
import app.modules.FeatureModules
import app.modules.ModuleDefinitions
import app.network.CheckResponse
import app.network.api.AppSettingsApi
import app.network.api.ConnectionHistoryApi
import app.network.api.DeviceGuidApi
import app.network.api.DeviceInfoApi
import app.network.api.DeviceSettingsApi
import app.network.api.DeviceStatusApi
import app.network.api.VpnConfigApi
import app.dispatch2.ResultHolder
import sqlite.Database
import app.vpn.SimpleNamedObject
import app.text.TextDecoding
import app.util.Placeholders
import app.util.StorageUtils
import androidx.datastore.core.DataStore
import com.vv.common.data.db.CommonDb
import com.vv.vpn.VPNStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.json.n_2

/**
 * Shared function object; [caseId] selects which of the small lambda bodies runs.
 */
class ModuleSetup(val caseId: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored and case 3 is always selected, which returns Unit for an
     * EventListener.
     */
    constructor(index: Int, host: ListHost) : this(3)

    /**
     * The screen is ignored and case 16 is selected, which logs a "Home" screen view under the
     * VpnHomeScreen class's simple name.
     */
    constructor(screen: VpnHomeScreen) : this(16)

    /**
     * The else branch catches every id outside 0..28, negatives included, and expects an
     * ActionResult.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            0 -> {
                val char = p0 as Char
                // True only for the colon character itself.
                return char == ':' }
            1 -> {
                val char = p0 as Char
                // '0' until ':' is the range '0'..'9', because ':' directly follows '9' in
                // character order, so this tests for a decimal digit: '7' gives true, ':' gives
                // false.
                return char in '0' until ':' }
            2 -> {
                val list = p0 as List<*>
                // Needs at least two numeric elements: a shorter list throws
                // IndexOutOfBoundsException and a non-Number element throws ClassCastException.
                // toInt truncates, so [3.9, 2] gives ListPosition(3, 2).
                return ListPosition((list[0] as Number).toInt(), (list[1] as Number).toInt()) }
            3 -> {
                val listener = p0 as EventListener
                return Unit }
            4 -> {
                val i = p0 as Int
                // Returns null for every int index.
                return null }
            5 -> {
                val list = p0 as List<*>
                // Same conversion as case 2, but it builds a GridPosition instead of a
                // ListPosition.
                return GridPosition((list[0] as Number).toInt(), (list[1] as Number).toInt()) }
            6 -> {
                val i = p0 as Int
                // The bare reference only makes sure GridDefaults is initialized; its value is
                // discarded.
                GridDefaults.config
                return Placeholders.empty }
            7 -> {
                val i = p0 as Int
                GridDefaults.config
                // Returns -1 for every index, after the same GridDefaults access as case 6.
                return -1 }
            8 -> {
                val r = p0 as CheckResponse
                // True only when the response code is 401, the HTTP Unauthorized status.
                return r.code == 401 }
            9 -> {
                val i = p0 as CoroutineElement
                // Returns the element when it is a CoroutineDispatcher and null otherwise, so it
                // can pick the dispatcher out of coroutine context elements.
                return i as? CoroutineDispatcher }
            10 -> {
                val r = p0 as ModuleBuilder
                val kind = InstanceKind.Singleton
                val rootQualifier = ScopeRegistry.rootQualifier
                // Three singletons are registered under the root qualifier, each with its own
                // DefinitionLambdas index: 2, 3 and 4.
                r.register(ModuleEntry(BeanDefinition(rootQualifier, ServiceFactories::class, null, DefinitionLambdas(0.toByte(), 2), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, AdSettingsApi::class, null, DefinitionLambdas(0.toByte(), 3), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, AdsService::class, null, DefinitionLambdas(0.toByte(), 4), kind)))
                return Unit }
            11 -> {
                val r = p0 as ModuleBuilder
                // The spread flattens the inner array, so seven modules result in this order:
                // core, the four feature modules, extra, base.
                val modules = arrayOf(
                    CoreModule.module,
                    *arrayOf(FeatureModules.first, FeatureModules.second, FeatureModules.third, FeatureModules.fourth),
                    ExtraModule.module,
                    BaseModule.module,
                )
                // The included modules are attached before this module registers its own
                // definition.
                r.includedModules.addAll(modules)
                val kind = InstanceKind.Singleton
                val rootQualifier = ScopeRegistry.rootQualifier
                val entry = ModuleEntry(BeanDefinition(rootQualifier, AdInitObserver::class, null, CoreDefinitions(1), kind))
                r.register(entry)
                // Also binds the AdInitObserver entry, built by CoreDefinitions(1), to the
                // ModuleHandler type.
                DefinitionBindings.bind(ModuleBinding(r, entry), ModuleHandler::class)
                return Unit }
            12 -> {
                val (left, right) = p0 as Map.Entry<*, *>
                // Formats an entry as "key : value". Arrays go through contentToString so their
                // elements print instead of an identity string: "ids" to arrayOf(1, 2) gives "ids
                // : [1, 2]". A non-String key throws, and a null value prints as null.
                return "${left as String} : ${if (right is Array<*>) right.contentToString() else right}" }
            13 -> {
                val c1 = p0 as Database
                // Deletes every row of a_p.
                val statement = c1.prepare("DELETE FROM a_p")
                try {
                    // One step runs the DELETE, and the finally block closes the statement even if
                    // step throws.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit }
            14 -> {
                val p = p0 as Database
                // Reads every a_p row into an AdProvider list, in the order the query returns
                // them; an empty table gives an empty list.
                val statement = p.prepare("SELECT * FROM a_p")
                val providers = try {
                    // Column indexes are looked up by name once, before the loop, so a missing
                    // column throws before any row is read.
                    val index0 = StorageUtils.columnIndexOrThrow(statement, "cache")
                    val indexP = StorageUtils.columnIndexOrThrow(statement, "v")
                    val indexAB = StorageUtils.columnIndexOrThrow(statement, "ab")
                    val indexIsw = StorageUtils.columnIndexOrThrow(statement, "isw")
                    val indexRSw = StorageUtils.columnIndexOrThrow(statement, "rsw")
                    val indexBSw = StorageUtils.columnIndexOrThrow(statement, "bsw")
                    val indexTags = StorageUtils.columnIndexOrThrow(statement, "tags")
                    val indexEa = StorageUtils.columnIndexOrThrow(statement, "ea")
                    val result = ArrayList<AdProvider>()
                    while (statement.step()) {
                        // The cache column is read as a Long and narrowed to Int; values outside
                        // the Int range wrap.
                        val cacheTime = statement.getLong(index0).toInt()
                        val valueBase64 = statement.getString(indexP)
                        JsonCodec.instance
                        // The v column is decoded from Base64, decrypted by KeystoreCipher, then
                        // read as UTF-8 text, in that order, and wrapped in an EncryptedString.
                        val providerValue = EncryptedString(
                            TextDecoding.decodeUtf8(KeystoreCipher.decrypt(StorageUtils.decodeBase64(valueBase64))),
                        )
                        // The ab, tags and ea columns each hold Base64 text wrapping JSON, which
                        // is decoded to a string and then parsed with the shared codec's Json.
                        val adBlocksJson = Base64Text.decode(statement.getString(indexAB))
                        // Parsed into a set, so AdBlocks that compare equal collapse into one
                        // entry.
                        val adBlocks = JsonCodec.json().decodeFromString(
                            string = adBlocksJson,
                            deserializer = SetSerializer(AdBlock.serializer()),
                        )
                        // The three fail counters are read as Long and narrowed to Int, like the
                        // cache column.
                        val isSwFail = statement.getLong(indexIsw).toInt()
                        val rSwFail = statement.getLong(indexRSw).toInt()
                        val bSwFail = statement.getLong(indexBSw).toInt()
                        val tagsJson = Base64Text.decode(statement.getString(indexTags))
                        val tags = JsonCodec.json().decodeFromString(
                            string = tagsJson,
                            deserializer = ListSerializer(String.serializer()),
                        )
                        val extrasJson = Base64Text.decode(statement.getString(indexEa))
                        val extras = JsonCodec.json().decodeFromString(
                            string = extrasJson,
                            deserializer = MapSerializer(String.serializer(), n_2.serializer().nullable),
                        )
                        // A decode, decrypt or parse failure in any row throws out of the loop; no
                        // partial list is returned, but the finally block still closes the
                        // statement.
                        result.add(AdProvider(cacheTime, providerValue, adBlocks, isSwFail, rSwFail, bSwFail, tags, extras))
                    }
                    result
                } finally {
                    statement.close()
                }
                return providers }
            15 -> {
                val r = p0 as AnalyticsEvent
                return Unit }
            16 -> {
                val r = p0 as LifecycleScope
                AnalyticsLog
                // The !! throws only if simpleName is null, as for an anonymous class. For this
                // named class it is "VpnHomeScreen".
                val screenName = VpnHomeScreen::class.simpleName!!
                AnalyticsLog.logScreenView("Home", screenName)
                return Unit }
            17 -> {
                val r = p0 as View
                val parent = r.parent
                (parent as? ViewGroup)?.removeAllViews()
                return Unit }
            18 -> {
                val r = p0 as Action
                return Unit }
            19 -> {
                val r = p0 as SimpleNamedObject
                // 250 for the Disconnecting status and 0 for any other object.
                return when (r) { is VPNStatus.Disconnecting -> 250L; else -> 0L } }
            20 -> {
                val r = p0 as Action
                return Unit }
            21 -> {
                // A constant 1000. p0 is never read, so any argument, null included, is accepted.
                return 1000L }
            22 -> {
                val i = p0 as Message2
                return Unit }
            23 -> {
                val r = p0 as ModuleBuilder
                val kind = InstanceKind.Singleton
                val rootQualifier = ScopeRegistry.rootQualifier
                // The CoroutineScope factory is ModuleDefinitions(1), and the entry is then also
                // bound to CoroutineScope.
                val scopeEntry = ModuleEntry(BeanDefinition(rootQualifier, CoroutineScope::class, null, ModuleDefinitions(1), kind))
                r.register(scopeEntry)
                DefinitionBindings.bind(ModuleBinding(r, scopeEntry), CoroutineScope::class)
                // DataStore, ApiClient and Json use DefinitionLambdas indices 16, 17 and 18.
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DataStore::class, null, DefinitionLambdas(0.toByte(), 16), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, ApiClient::class, null, DefinitionLambdas(0.toByte(), 17), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, Json::class, null, DefinitionLambdas(0.toByte(), 18), kind)))
                return Unit }
            24 -> {
                val r = p0 as ModuleBuilder
                val kind = InstanceKind.Singleton
                val rootQualifier = ScopeRegistry.rootQualifier
                // Seven network API singletons use DefinitionLambdas indices 19 through 25, in the
                // order written.
                r.register(ModuleEntry(BeanDefinition(rootQualifier, AppSettingsApi::class, null, DefinitionLambdas(0.toByte(), 19), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DeviceStatusApi::class, null, DefinitionLambdas(0.toByte(), 20), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DeviceSettingsApi::class, null, DefinitionLambdas(0.toByte(), 21), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DeviceInfoApi::class, null, DefinitionLambdas(0.toByte(), 22), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, VpnConfigApi::class, null, DefinitionLambdas(0.toByte(), 23), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, ConnectionHistoryApi::class, null, DefinitionLambdas(0.toByte(), 24), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DeviceGuidApi::class, null, DefinitionLambdas(0.toByte(), 25), kind)))
                return Unit }
            25 -> {
                val r = p0 as JsonBuilder
                // Parsing skips unknown keys and accepts lenient, non-strict JSON. Encoding writes
                // properties that hold their default value and leaves out null properties, because
                // explicitNulls is false.
                r.ignoreUnknownKeys = true
                r.isLenient = true
                r.encodeDefaults = true
                r.explicitNulls = false
                // AppContext is referenced and its value discarded.
                AppContext
                return Unit }
            26 -> {
                val r = p0 as ModuleBuilder
                val kind = InstanceKind.Singleton
                val rootQualifier = ScopeRegistry.rootQualifier
                // CommonDb, ChannelHost and FlowHost use DefinitionLambdas 27 to 29, while LitDao
                // uses ModuleDefinitions(0).
                r.register(ModuleEntry(BeanDefinition(rootQualifier, CommonDb::class, null, DefinitionLambdas(0.toByte(), 27), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, ChannelHost::class, null, DefinitionLambdas(0.toByte(), 28), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, FlowHost::class, null, DefinitionLambdas(0.toByte(), 29), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, LitDao::class, null, ModuleDefinitions(0), kind)))
                return Unit }
            27 -> {
                val r = p0 as ModuleBuilder
                val kind = InstanceKind.Singleton
                val rootQualifier = ScopeRegistry.rootQualifier
                // The repositories and managers use CoreDefinitions 2 through 9. VpnConfigCleaner
                // alone uses DefinitionLambdas index 26.
                r.register(ModuleEntry(BeanDefinition(rootQualifier, CountryRepository::class, null, CoreDefinitions(2), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DeviceSettingsManager::class, null, CoreDefinitions(3), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, DeviceGuidRepository::class, null, CoreDefinitions(4), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, AdRepo::class, null, CoreDefinitions(5), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, ConnectionHistoryManager::class, null, CoreDefinitions(6), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, InstalledAppsRepository::class, null, CoreDefinitions(7), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, ApiEndpointsRepository::class, null, CoreDefinitions(8), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, VpnConfigLoader::class, null, CoreDefinitions(9), kind)))
                r.register(ModuleEntry(BeanDefinition(rootQualifier, VpnConfigCleaner::class, null, DefinitionLambdas(0.toByte(), 26), kind)))
                return Unit }
            28 -> {
                val r = p0 as ResultHolder
                // The value is read and discarded; the holder argument is only cast.
                LayoutConstants.value
                return Unit }
            else -> {
                // Reached for any unlisted id. A non-ActionResult argument throws here.
                val r = p0 as ActionResult
                return Unit }
        }
    }
}
