package ads.manager

import ad.data.AdProvider
import ads.dto.AdBlock
import ads.dto.AdProviderDTO
import ads.dto.AdStatDTO
import ads.dto.AdType
import ads.dto.AdsSettingsDTO
import ads.dto.ConsentFailedDTO
import ads.dto.Position
import ads.preferences.AdPreferences
import ads.service.AdsService as AdsDebugTools
import ads.show.ShowCase
import ads3.AdProviderApi
import ads3.AdSettingsApi
import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import definitions.Definition
import definitions.DefinitionKind
import dicontext.AppKoinContext
import dilookup.KoinLookup
import instance.DefinitionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import modules.ModuleSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import registry.ScopeRegistry
import service.AdsService
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {


    /** The ad server: one network for every geo tag, with an interstitial, a rewarded and a banner unit. */
    private class AdServer(val vendor: AdProvider) : AdProviderApi, AdSettingsApi {
        val geoTags = ArrayList<String>()
        override suspend fun getAdProviders(geoTag: String): List<AdProviderDTO> {
            geoTags += geoTag
            val blocks = setOf(
                AdBlock("int-1", AdType.INTERSTITIAL, Position.BOTTOM, 10, 0, emptyList()),
                AdBlock("rew-1", AdType.REWARDED, Position.BOTTOM, 10, 0, emptyList()),
                AdBlock("ban-1", AdType.BANNER, Position.BOTTOM, 10, 0, emptyList()),
            )
            return listOf(AdProviderDTO(vendor.vendorName, blocks, 1, 1, 1, emptyList()))
        }
        override suspend fun postAdStatisticsBatch(guid: UUID, adStats: List<AdStatDTO>) = Unit
        override suspend fun postConsentFailed(consentDto: ConsentFailedDTO) = Unit
        override suspend fun putGoodVendors(goodVendors: String) = Unit
        override suspend fun getAdSettings() = AdsSettingsDTO()
    }

    class HostActivity : Activity(), LifecycleOwner {
        override val lifecycle: Lifecycle
            get() = ProcessLifecycleOwner.get().lifecycle
    }

    private val koin get() = KoinLookup.koin()

    private fun serveAds(server: AdServer) {
        val module = ModuleSpec()
        for (api in listOf(AdProviderApi::class, AdSettingsApi::class)) {
            module.register(DefinitionFactory(Definition(ScopeRegistry.rootQualifier, api, null, { _, _ -> server }, DefinitionKind.Singleton)))
        }
        koin.registerModules(listOf(module), true)
    }

    @After
    fun stopContainer() {
        AppKoinContext.koin = null
        // The module's singletons outlive the container, as the container has no close. The ad
        // preferences store stays, as VendorSelector holds it for the process.
        AdsModule.module.mappings.values.filter { it.definition.primaryType != DataStore::class }.forEach { it.value = null }
    }

    /** Runs the main looper until condition holds, as the app's main thread would. */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun closeShownAd(activity: Activity) {
        val decor = activity.window.decorView as ViewGroup
        val overlay = decor.getChildAt(decor.childCount - 1) as ViewGroup
        (overlay.getChildAt(1) as Button).performClick()
    }

    @Test
    fun adMobInitialisesForGeoTagThenShowsInterstitialWithGapAndGrantsReward() = adsRun(AdProvider.AD_MOB)

    @Test
    fun appodealInitialisesForGeoTagThenShowsInterstitialWithGapAndGrantsReward() = adsRun(AdProvider.APPODEAL)

    private fun adsRun(vendor: AdProvider) {
        val server = AdServer(vendor)
        serveAds(server)
        runBlocking { preferences().updateData { AdPreferences() } }
        val manager = koin.scopeRegistry.rootScope.get(AdsService::class, null)
        assertTrue(manager is AdsManager)
        val init = CoroutineScope(Dispatchers.IO).async { manager.initialize("DE") }
        awaitMain { init.isCompleted }
        init.getCompleted()
        assertEquals("DE", server.geoTags.last())
        awaitMain { manager.isAnyAdReady() }
        val bannerReady = CoroutineScope(Dispatchers.IO).async { manager.getInitFlow().first { it } }
        awaitMain { bannerReady.isCompleted }

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var afterFirst = 0
        val opened = AdsDebugTools.interstitialsOpened.get()
        manager.showAd(activity, ShowCase.StartVPN) { afterFirst++ }
        awaitMain { AdsDebugTools.interstitialsOpened.get() == opened + 1 }
        closeShownAd(activity)
        assertEquals(1, afterFirst)

        // Inside the minimum gap no interstitial shows; the app goes on at once.
        var afterSecond = 0
        manager.showAd(activity, ShowCase.StartVPN) { afterSecond++ }
        assertEquals(1, afterSecond)
        assertEquals(opened + 1, AdsDebugTools.interstitialsOpened.get())

        var rewarded = false
        var failed = false
        manager.showRewardedAd(activity, { rewarded = true }, { failed = true })
        closeShownAd(activity)
        assertTrue(rewarded)
        assertFalse(failed)
    }

    @Suppress("UNCHECKED_CAST")
    private fun preferences() = koin.scopeRegistry.rootScope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    @Test
    fun adsSwitchedOffGiveTheNoOpManager() {
        runBlocking { preferences().updateData { AdPreferences().copy(adsEnabled = false) } }
        val manager = koin.scopeRegistry.rootScope.get(AdsService::class, null)
        assertSame(NoOpAdsManager, manager)
        var resumed = false
        manager.showAd(Robolectric.buildActivity(HostActivity::class.java).setup().get(), ShowCase.StartApp) { resumed = true }
        assertTrue(resumed)
        assertFalse(manager.isAnyAdReady())
    }
}
