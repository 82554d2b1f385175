/*
 * Adapts the Appodeal rewarded video to AbstractAdWrapper and ActivityLauncher. Loading on the
 * main thread reports a cached ad at once or asks the SDK to cache one. launch stores the reward
 * and failure tasks before it asks the SDK to show. The SDK-facing methods notifyLoaded,
 * notifyClicked, notifyClosed and trackRevenue forward to the wrapper's own reporting.
 */
package providers

import ads.dto.EventType
import ads.show.ActivityLauncher
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.AbstractAdWrapper
import android.app.Activity
import app.logging.Logger2
import com.appodeal.ads.Appodeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The Appodeal rewarded video (the rewarded adapter that the AdBridge callbacks name): launch sets
 * the reward as pending; the SDK's finish grants it, and on close the failure callback runs if it
 * was not granted.
 */
class AppodealRewardedAdProvider(
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    repository: AdBlockPosition?,
) : AbstractAdWrapper(scope, vendor, placementId, price, repository), ActivityLauncher {

    companion object {
        val logger = Logger2(Logger2.config, "AppodealRewarded")
    }

    override val logger: Logger2
        get() = AppodealRewardedAdProvider.logger

    /**
     * This is non-null from launch until notifyClosed, which treats a value still set as a reward
     * not granted.
     */
    var pendingReward: (() -> Unit)? = null
    private var onFailure: (() -> Any?)? = null

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) onAdLoaded("Cached") else Appodeal.cache(Appodeal.REWARDED_VIDEO)
    }

    override fun release() = Unit

    override fun launch(activity: Activity, task: () -> Any?, dispatchingTask: () -> Any?) {
        pendingReward = { task() }
        onFailure = dispatchingTask
        if (!Appodeal.show(activity, Appodeal.REWARDED_VIDEO)) notifyClosed("Not shown")
    }

    fun notifyLoaded(message: String) = onAdLoaded(message)

    fun notifyClicked() = onAdClicked()

    fun notifyClosed(message: String) {
        // The failure task is picked only while a reward is still pending, and both fields are
        // cleared before it runs, so a second close runs nothing.
        val failure = onFailure.takeIf { pendingReward != null }
        pendingReward = null
        onFailure = null
        failure?.invoke()
        // A close is reported only after the ad was marked showing, so a show that launch saw
        // refused runs just the failure task.
        if (state.value == ShowingState) onAdClosed(message)
    }

    fun trackRevenue(type: EventType, amount: Long, currency: String, priceMicro: String?) = sendEvent(type, amount, currency, priceMicro)

    /**
     * Marking the state showing comes first because notifyClosed checks it before reporting a
     * close.
     */
    override fun onAdOpened() {
        state.update { ShowingState }
        super.onAdOpened()
    }
}
