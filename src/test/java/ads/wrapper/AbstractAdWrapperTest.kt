/*
 * Robolectric tests that drive an AdMob interstitial provider through its states. Each load runs
 * on an IO coroutine while the test pumps the main looper until the wanted state appears. The
 * first test loads an ad, checks its expiry, shows and dismisses it in a built activity, then
 * waits for the reload and for the view and impression rows in the ad database. The second test
 * checks that an empty unit ends in ErrorState, and that after destroy2 a further load leaves the
 * provider in DestroyedState. The only shared field is server, which @After stops before it clears
 * the API URL property and releases the test container.
 */
package ads.wrapper

import ads.dto.EventType
import ads.listeners.AdMobInterstitialProvider
import ads.show.DestroyedState
import ads.show.ErrorState
import ads.show.IdleState
import ads.show.LoadedState
import ads.sync.AdBlockPosition
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.ComponentActivity
import app.di.TestContainer
import com.vv.ads.data.db.AdDb
import backend.BackendServer
import dilookup.KoinLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbstractAdWrapperTest {

    /**
     * Stays null in tests that launch no backend, so the safe call in stopContainer skips it.
     */
    private var server: BackendServer? = null

    @After
    fun stopContainer() {
        server?.stop()
        System.clearProperty("vpt.api.url")
        TestContainer.release()
    }

    /**
     * Runs queued main-thread work until condition holds, and fails after 15 000 ms. The 5 ms
     * sleep after each idle pass gives background threads time to post more work.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Loads off the main thread: the load posts to the main looper, which awaitMain runs. */
    private fun load(ad: AbstractAdWrapper) = CoroutineScope(Dispatchers.IO).launch { ad.loadAd() }

    /**
     * The provider uses the real application and a Default-dispatcher scope. Its repository is
     * null unless a test passes one in.
     */
    private fun interstitial(unit: String, repository: AdBlockPosition? = null) = AdMobInterstitialProvider(
        RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.Default), "AD_MOB", unit, 100, repository
    )

    @Test
    fun aLoadedInterstitialHoldsForAnHourAndAfterItsShowGoesIdleAndLoadsAgain() {
        server = BackendServer.launch()
        val repository = KoinLookup.koin().scopeRegistry.rootScope.get(AdBlockPosition::class, null) as AdBlockPosition
        val ad = interstitial("unit-shown", repository)
        val before = System.currentTimeMillis()
        load(ad)
        awaitMain { ad.isLoaded }
        // The expiry is measured from a time taken before load started, so a one-hour hold gives
        // at least 3 600 000 ms. The upper bound allows up to one minute between that time and the
        // moment the expiry was set.
        val expiry = (ad.stateView.value as LoadedState).expireTimeMs - before
        assertTrue(expiry in 3_600_000L..3_660_000L)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var after = 0
        ad.showInterstitial(activity) { after++ }
        val decor = activity.window.decorView as ViewGroup
        ((decor.getChildAt(decor.childCount - 1) as ViewGroup).getChildAt(1) as Button).performClick()
        assertSame(IdleState, ad.stateView.value)
        awaitMain { ad.isLoaded }
        // The after-show callback ran exactly once, even though the ad reloaded.
        assertEquals(1, after)
        val stats = AdDb.getInstance(activity).getAdCacheDao()
        // Events are written asynchronously, so this polls. It reads the full time range and keeps
        // only this unit's rows, so events from other units cannot satisfy the check.
        awaitMain {
            runBlocking { stats.getPendingEvents(0, Long.MAX_VALUE) }.filter { it.adUnitId.value == "unit-shown" }.map { it.eventType }
                .containsAll(listOf(EventType.VIEW, EventType.IMPRESSION))
        }
    }

    @Test
    fun anAdWithoutFillEndsInErrorAndADestroyedAdLoadsNoMore() {
        // An empty unit id gets no fill, so the load ends in ErrorState.
        val ad = interstitial("")
        load(ad)
        awaitMain { ad.stateView.value == ErrorState }
        ad.destroy2()
        // load returns its Job. Waiting for the Job to finish, rather than for a state, shows that
        // the load returned while the state stayed DestroyedState.
        val again = load(ad)
        awaitMain { again.isCompleted }
        assertSame(DestroyedState, ad.stateView.value)
    }
}
