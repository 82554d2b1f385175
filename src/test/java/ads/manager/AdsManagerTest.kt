/*
 * Drives AdsManager end to end against a local BackendServer under Robolectric: initialisation for
 * a geo tag, interstitials with a minimum gap between them, rewarded shows that alternate between
 * vendors, banner delivery, the ads-off switch and the extra providers listed for one geo tag.
 * Work started on IO coroutines is awaited in awaitMain, which keeps idling the main looper so
 * that anything posted to the main thread can finish. Helpers reach the manager's private provider
 * list by reflection and close shown ads through the overlay views added to the activity's window.
 * After each test the server is stopped, the API URL property cleared and the container released.
 */
package ads.manager

import app.di.whileMainLooperRuns
import app.di.TestContainer
import ads.preferences.AdPreferences
import ads.service.AdsService as AdsDebugTools
import ads.show.ShowCase
import ads.vendor.VendorSelector
import ads.dto.AdType
import ad.data.AdProvider
import android.app.Activity
import androidx.activity.ComponentActivity
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import ads.util.SettingsKeys
import backend.BackendServer
import dilookup.KoinLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import service.AdsService
import adloading.AdLoader
import ads.show.ActivityLauncher
import com.vv.ads.unityads.provider.UnityAdsProvider
import com.vv.ads.levelplay.provider.LevelPlayAdsProvider
import com.vv.ads.facebook.provider.FBAdsProvider

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    /**
     * Null in tests that never launch the server, which is why stopContainer uses a safe call.
     */
    private var server: BackendServer? = null

    /**
     * Looked up on every use, because the container is released after each test and the next test
     * gets a new one.
     */
    private val koin get() = KoinLookup.koin()

    @After
    fun stopContainer() {
        server?.stop()
        // Cleared so that no value of this property outlives the test.
        System.clearProperty("vpt.api.url")
        TestContainer.release()
    }

    @Suppress("UNCHECKED_CAST")
    private fun preferences() = koin.scopeRegistry.rootScope.get(DataStore::class, AdsModule.ADS_PREFERENCES) as DataStore<AdPreferences>

    /** Runs the main looper until condition holds, as the app's main thread would. */
    private fun awaitMain(condition: () -> Boolean) {
        // Polls for at most 10 seconds, idling the main looper and sleeping 5 ms between checks;
        // on timeout, check throws IllegalStateException with "Timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Starts the backend replacement and the ads manager with fresh ad preferences, initialised for the geo tag. */
    private fun initializedManager(geoTag: String): AdsManager {
        server = BackendServer.launch()
        // Reset to default preferences, so no earlier show time or vendor order affects the test.
        whileMainLooperRuns { preferences().updateData { AdPreferences() } }
        val manager = koin.scopeRegistry.rootScope.get(AdsService::class, null) as AdsManager
        // initialize runs off the main thread while awaitMain keeps pumping the main looper, so
        // any step that initialisation posts to the main thread can still complete.
        val init = CoroutineScope(Dispatchers.IO).async { manager.initialize(geoTag) }
        awaitMain { init.isCompleted }
        return manager
    }

    @Suppress("UNCHECKED_CAST")
    private fun providersOf(manager: AdsManager) =
        AdsManager::class.java.getDeclaredField("providers").apply { isAccessible = true }.get(manager) as List<AdLoader>

    /** Presses Close on the full-screen ad on top and tells which word it showed. */
    private fun closeShownAd(activity: Activity): String {
        // The decor view's last child is taken as the ad overlay, with the ad's text at index 0
        // and Close at index 1; any other view on top fails the casts.
        val decor = activity.window.decorView as ViewGroup
        val overlay = decor.getChildAt(decor.childCount - 1) as ViewGroup
        val word = (overlay.getChildAt(0) as TextView).text.toString()
        (overlay.getChildAt(1) as Button).performClick()
        return word
    }

    @Test
    fun adsInitialiseForGeoTagThenShowInterstitialWithGapAndGrantRewardsInVendorTurn() {
        server = BackendServer.launch()
        whileMainLooperRuns { preferences().updateData { AdPreferences() } }
        val manager = koin.scopeRegistry.rootScope.get(AdsService::class, null)
        assertTrue(manager is AdsManager)
        val init = CoroutineScope(Dispatchers.IO).async { manager.initialize("DE") }
        awaitMain { init.isCompleted }
        // getCompleted rethrows any exception thrown by initialize, so a failed initialisation
        // fails the test here.
        init.getCompleted()
        awaitMain { manager.isAnyAdReady() }
        // The init flow emits booleans; first { it } waits for the first true one.
        val bannerReady = CoroutineScope(Dispatchers.IO).async { manager.getInitFlow().first { it } }
        awaitMain { bannerReady.isCompleted }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var afterFirst = 0
        // The counter is shared by all tests, so the check compares against this baseline and not
        // an absolute count.
        val opened = AdsDebugTools.interstitialsOpened.get()
        manager.showAd(activity, ShowCase.StartVPN) { afterFirst++ }
        awaitMain { AdsDebugTools.interstitialsOpened.get() == opened + 1 }
        closeShownAd(activity)
        assertEquals(1, afterFirst)
        // The show's time is stored as the ad opens, on the ad's own thread.
        awaitMain { runBlocking { preferences().data.first() }.lastTimeInterstitialAdWasShown > 0 }

        // Inside the minimum gap no interstitial shows; the app goes on at once.
        var afterSecond = 0
        manager.showAd(activity, ShowCase.StartVPN) { afterSecond++ }
        // The continuation ran before showAd returned, and the opened count did not move.
        assertEquals(1, afterSecond)
        assertEquals(opened + 1, AdsDebugTools.interstitialsOpened.get())

        // The two networks take turns: AdMob's rewarded ad first, then Appodeal's.
        var rewards = 0
        var failures = 0
        // The first lambda counts granted rewards and the second counts failures.
        manager.showRewardedAd(activity, { rewards++ }, { failures++ })
        assertEquals("Rewarded ad", closeShownAd(activity))
        // Rotation happens in the background, so the second show waits until Appodeal heads the
        // rewarded order.
        awaitMain { VendorSelector.getVendorOrder(AdType.REWARDED).first() == AdProvider.APPODEAL.vendorName }
        manager.showRewardedAd(activity, { rewards++ }, { failures++ })
        assertEquals("Rewarded video", closeShownAd(activity))
        assertEquals(2, rewards)
        assertEquals(0, failures)
        // AdMob's paid events reach the ad stats through MultiCallback, with the precision's name.
        val stats = com.vv.ads.data.db.AdDb.getInstance(activity).getAdCacheDao()
        // The range 0 to Long.MAX_VALUE covers every pending event, whatever time it was stored
        // with.
        awaitMain { runBlocking { stats.getPendingEvents(0, Long.MAX_VALUE) }.any { it.eventType == ads.dto.EventType.PAY && it.precisionType == "UNKNOWN" } }
    }

    @Test
    fun withNoRewardedAdToShowTheRewardFailsAndIsNotGranted() {
        val manager = initializedManager("DE")
        val providers = providersOf(manager)
        // AdMob's rewarded and rewarded interstitial and Appodeal's rewarded: once all are in, none is left.
        awaitMain { providers.sumOf { it.rewardedAds.size + it.rewardedInterstitialAds.size } == 3 }
        providers.forEach { it.rewardedAds.clear(); it.rewardedInterstitialAds.clear() }
        var rewards = 0
        var failures = 0
        manager.showRewardedAd(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), { rewards++ }, { failures++ })
        // Compared as a pair: no reward and exactly one failure call.
        assertEquals(0 to 1, rewards to failures)
    }

    @Test
    fun bannerFlowGivesALoadedBanner() {
        val manager = initializedManager("DE")
        // Banners are captured when the flow is asked for: the home asks once a banner is ready.
        // The providers make their banners after their SDKs start, which follows the initialisation.
        awaitMain { providersOf(manager).any { it.bannerAds.isNotEmpty() } }
        val bannerReady = CoroutineScope(Dispatchers.IO).async { manager.getInitFlow().first { it } }
        awaitMain { bannerReady.isCompleted }
        val banner = CoroutineScope(Dispatchers.IO).async { manager.getBannerFlow().first { it != null } }
        awaitMain { banner.isCompleted }
        assertTrue(banner.getCompleted()!!.isLoaded)
    }

    @Test
    fun adsSwitchedOffGiveTheNoOpManager() {
        // The settings' ads-off flag, which the ads module's DefinitionLambda 4 reads.
        @Suppress("UNCHECKED_CAST")
        val settings = koin.scopeRegistry.rootScope.get(DataStore::class, null) as DataStore<Preferences>
        // The manager is fetched while the flag is set, so the ads module returns NoOpAdsManager.
        whileMainLooperRuns { settings.edit { it[SettingsKeys.codedKeyA] = true } }
        val manager = koin.scopeRegistry.rootScope.get(AdsService::class, null)
        // The flag is removed before the asserts, so the shared settings aren't left with ads off.
        whileMainLooperRuns { settings.edit { it.remove(SettingsKeys.codedKeyA) } }
        assertSame(NoOpAdsManager, manager)
        var resumed = false
        manager.showAd(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), ShowCase.StartApp) { resumed = true }
        assertTrue(resumed)
        // The no-op manager reports no ready ad and still runs the continuation passed to showAd.
        assertFalse(manager.isAnyAdReady())
    }

    @Test
    fun unityAdsLevelPlayAndAudienceNetworkInTheProviderListInitialiseLoadAndGrantTheReward() {
        // The backend lists Unity Ads, LevelPlay and Audience Network for the geo tag FI only.
        val manager = initializedManager("FI")
        val providers = providersOf(manager)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var rewards = 0
        // Each provider class is paired with the word its rewarded ad is expected to display.
        for ((type, word) in listOf(UnityAdsProvider::class to "Unity ad", LevelPlayAdsProvider::class to "LevelPlay rewarded", FBAdsProvider::class to "Audience Network video")) {
            // single fails unless exactly one provider of that class is in the list.
            val provider = providers.single { type.isInstance(it) }
            // Waits until the provider's first rewarded ad reports it has loaded, before launching
            // it.
            awaitMain { (provider.rewardedAds.firstOrNull() as ads.wrapper.AbstractAdWrapper?)?.isLoaded == true }
            (provider.rewardedAds.single() as ActivityLauncher).launch(activity, { rewards++ }, { })
            assertEquals(word, closeShownAd(activity))
        }
        assertEquals(3, rewards)
    }
}
