package ads.listeners

import ads.dto.EventType
import ads.show.ActivityLauncher
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.AbstractAdWrapper
import android.app.Activity
import android.content.Context
import app.logging.Logger2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * An AdMob rewarded ad for one ad unit (the rewarded owner that the AdMob callbacks name): loads it,
 * shows it, and when it closes runs the reward callback if the user earned the reward, the failure
 * callback otherwise.
 */
class SettingsCompanion(
    val context: Context,
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    priority: Int,
    repository: AdBlockPosition?,
) : AbstractAdWrapper(scope, vendor, adUnitId, priority, repository), ActivityLauncher {

    companion object {
        val logger = Logger2(Logger2.config, "AdMobRewarded")
    }

    override val logger: Logger2
        get() = SettingsCompanion.logger

    val loadedAd = AtomicReference<RewardedAd?>(null)

    /** Set when the user earns the reward; run and cleared on close. */
    var rewardCallback: (() -> Any?)? = null
    private var failureCallback: (() -> Any?)? = null

    val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() = this@SettingsCompanion.onAdClicked()
        override fun onAdImpression() = this@SettingsCompanion.onAdImpression()
        override fun onAdShowedFullScreenContent() {
            state.update { ShowingState }
            onAdOpened()
        }
        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            finish(false)
            onAdShowFailed()
        }
        override fun onAdDismissedFullScreenContent() {
            finish(rewardCallback != null)
            onAdClosed("")
        }
    }

    val paidEventListener = OnPaidEventListener { value ->
        sendEvent(EventType.PAY, value.valueMicros, value.currencyCode, value.precisionType.toString())
    }

    fun onAdReady(label: String) = onAdLoaded(label)

    private fun finish(rewarded: Boolean) {
        val callback = if (rewarded) rewardCallback else failureCallback
        rewardCallback = null
        failureCallback = null
        callback?.invoke()
    }

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), RewardedLoadCallback(this@SettingsCompanion, 0))
    }

    override fun release() {
        loadedAd.set(null)
    }

    override fun launch(activity: Activity, task: () -> Any?, dispatchingTask: () -> Any?) {
        val ad = loadedAd.getAndSet(null)
        if (ad == null || !isLoaded) {
            dispatchingTask()
            return
        }
        failureCallback = dispatchingTask
        ad.show(activity) { item ->
            logger.info("Reward earned: {${item.type}, ${item.amount}}")
            rewardCallback = task
        }
    }
}
