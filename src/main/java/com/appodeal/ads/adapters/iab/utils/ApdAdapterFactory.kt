/*
 * Builds or looks up one of many SDK objects, chosen by an integer id fixed at construction. The
 * objects include coroutine scopes and a single-thread dispatcher, three JSON HTTP clients that
 * differ in content type and encoder lists, breadcrumbs, app events, context helpers, a request
 * processor and consent key pairs. Ids backed by a constructor call make a new object on every
 * invoke, so the factory caches nothing itself. Any id outside 0–28 returns no object and instead
 * runs side effects on the session and segment registries.
 */
package com.appodeal.ads.adapters.iab.utils

import com.appodeal.ads.AdSegmentHolder
import com.appodeal.ads.CoroutineScopeHolder
import com.appodeal.ads.SessionReporter
import com.appodeal.ads.adapters.ironsource.IronSourceBridge
import com.appodeal.ads.adapters.level_play.LevelPlayNetwork
import com.appodeal.ads.adapters.yandex.YandexBridge
import com.appodeal.ads.analytics.breadcrumbs.Breadcrumb
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.bidon.BidonState
import com.appodeal.ads.context.AppContextHolder
import com.appodeal.ads.context.AppContextProvider
import com.appodeal.ads.context.ContextManager
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.nativead.downloader.NativeAdDownloader
import com.appodeal.ads.network.IndexProvider
import com.appodeal.ads.network.encoders.RequestEncoder
import com.appodeal.ads.network.httpclients.JsonHttpClient
import com.appodeal.ads.networking.endpoint.NetworkEndpoint
import com.appodeal.ads.networking.processors.RequestProcessor
import com.appodeal.ads.regulator.shared.SharedRegulator
import com.appodeal.ads.segments.SegmentRegistry
import com.appodeal.ads.services.ua.UserAcquisitionHolder
import com.appodeal.ads.storage.SettingsCompanion
import com.appodeal.ads.targeting.TargetingHolder
import com.appodeal.ads.v4
import app.dispatch2.CaseDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext

/**
 * The result is typed Any, so callers must cast it to whatever their id produces; a wrong cast
 * fails only at the call site.
 */
class ApdAdapterFactory(
    val id: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> CoroutineScope(Dispatchers.IO + CoroutineName("ApdIabAdapter"))
            1 -> LevelPlayNetwork.create()
            2 -> IronSourceBridge(1)
            3 -> true
            4 -> YandexBridge()
            // Each invoke starts another dedicated thread, which lives until the returned context
            // is closed.
            5 -> newSingleThreadContext("networking")
            // The holder's lazy dispatcher is cast to c_2; a value of any other type throws
            // ClassCastException here.
            6 -> CoroutineScope(CoroutineScopeHolder.dispatcher.value as kotlinx.coroutines.c_2)
            7 -> Breadcrumb(null as AdType?, "configRequest")
            8 -> Breadcrumb(null as AdType?, "initRequest")
            9 -> BidonState()
            10 -> Regex("^https?://[a-z0-9.-]+\\.[a-z]{2,}(?:/\\S*)?$", RegexOption.IGNORE_CASE)
            11 -> AppContextProvider(AppContextHolder.instance)
            12 -> ContextManager()
            13 -> AppEvent.Pause
            14 -> AppEvent.Resume
            15 -> jsonObject(CaseDispatcher(18))
            // Work launched in this scope runs on the Android main thread, so it must not block.
            16 -> CoroutineScope(Dispatchers.Main + CoroutineName("ApdRequestCallbacks"))
            17 -> AppEvent.AdViewAttach
            18 -> AppEvent.AdViewDetach
            19 -> {
                // The application context lives as long as the process, unlike the holder's own
                // context.
                val applicationContext = AppContextHolder.instance.context.applicationContext
                NativeAdDownloader(applicationContext)
            }
            // Client 20 has no encoders; client 21 lists GZIP then BASE64 in its first encoder
            // list and GZIP alone in its second; client 22 uses GZIP in both lists.
            20 -> JsonHttpClient(
                mapOf(Pair("Content-Type", listOf("application/json; charset=UTF-8"))),
                emptyList(),
                emptyList()
            )
            21 -> JsonHttpClient(
                mapOf(Pair("Content-Type", listOf("text/plain; charset=UTF-8"))),
                listOf(RequestEncoder.GZIP, RequestEncoder.BASE64),
                listOf(RequestEncoder.GZIP)
            )
            22 -> JsonHttpClient(
                mapOf(Pair("Content-Type", listOf("application/x-protobuf"))),
                listOf(RequestEncoder.GZIP),
                listOf(RequestEncoder.GZIP)
            )
            23 -> NetworkEndpoint()
            24 -> {
                // Reading value initialises the lazy provider on first access; later calls reuse
                // the same instance.
                val indexProvider = NetworkEndpoint.indexProviderLazy.value as IndexProvider
                RequestProcessor(
                    indexProvider,
                    AppContextHolder.instance,
                    UserAcquisitionHolder.instance,
                    TargetingHolder.instance
                )
            }
            25 -> {
                val applicationContext = AppContextHolder.instance.context.applicationContext
                v4(applicationContext, SettingsCompanion.instance)
            }
            // Each call returns a fresh array, so changes one caller makes to it are never seen by
            // another.
            26 -> arrayOf(
                Pair("IAB_TCF_V1.1", "IABConsent_"),
                Pair("IAB_TCF_V2.2", "IABTCF_"),
                Pair("IAB_US_PRIVACY", "IABUSPrivacy_String")
            )
            27 -> SharedRegulator()
            // Returns the existing shared holder rather than a new object.
            28 -> AppContextHolder.instance
            else -> {
                // Every unmatched id, including negative ones, reaches this branch and returns
                // Unit.
                SessionReporter.update()
                // mark every registered segment holder as invalidated
                val iterator = SegmentRegistry.segments.iterator()
                // An element that is not an AdSegmentHolder throws ClassCastException and leaves
                // the remaining segments unmarked.
                while (iterator.hasNext()) {
                    (iterator.next() as AdSegmentHolder).state.invalidated = true
                }
                Unit
            }
        }
    }
}
