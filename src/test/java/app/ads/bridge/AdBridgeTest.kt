/*
 * Drives an Appodeal rewarded provider through AdBridge's rewarded-video callbacks. The loaded
 * callback marks the provider loaded. Two finish callbacks run the pending reward only once. A
 * failed load leaves the provider in ErrorState. The provider and the bridge share one scope,
 * which is cancelled after the test.
 */
package app.ads.bridge

import ads.show.ErrorState
import app.di.TestContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import providers.AppodealRewardedAdProvider

/** The Appodeal rewarded-video callbacks role of the merged AdBridge, on the app's provider. */
@RunWith(RobolectricTestRunner::class)
class AdBridgeTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the others in the shared scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun stopContainer() {
        scope.cancel()
        TestContainer.release()
    }

    @Test
    fun aLoadedVideoGrantsItsRewardOnceAndAFailedLoadLeavesTheAdInError() {
        val provider = AppodealRewardedAdProvider(scope, "APPODEAL", "rewarded", 100, null)
        val bridge = AdBridge(1, provider, scope)

        bridge.onRewardedVideoLoaded(false)
        assertTrue(provider.isLoaded)

        var rewards = 0
        provider.pendingReward = { rewards++ }
        bridge.onRewardedVideoFinished(2.7, "USD")
        bridge.onRewardedVideoFinished(2.7, "USD")
        // Two finish callbacks give one reward, so a repeated callback must not pay twice.
        assertEquals(1, rewards)

        bridge.onRewardedVideoFailedToLoad()
        assertSame(ErrorState, provider.stateView.value)
    }
}
