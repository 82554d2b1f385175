package ads.listeners

import ads.show.ActivityLauncher
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.AbstractAdWrapper
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicReference

/**
 * What the AdMob rewarded formats (rewarded, rewarded interstitial) share: the loaded ad, its
 * full-screen and paid callbacks, and the launch: the reward callback runs through the first
 * commit's CallbackRouter when the user earns the reward, the failure callback when the ad closes
 * without one.
 */
abstract class AdMobRewardedWrapper<T : Any>(
    @JvmField val context: Context,
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    priority: Int,
    repository: AdBlockPosition?,
) : AbstractAdWrapper(scope, vendor, adUnitId, priority, repository), ActivityLauncher {

    val loadedAd = AtomicReference<T?>(null)

    /** Set when the ad shows; CallbackRouter runs and clears it when the user earns the reward. */
    var rewardCallback: (() -> Any?)? = null
    private var failureCallback: (() -> Any?)? = null

    val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() = this@AdMobRewardedWrapper.onAdClicked()
        override fun onAdImpression() = this@AdMobRewardedWrapper.onAdImpression()
        override fun onAdShowedFullScreenContent() {
            state.update { ShowingState }
            onAdOpened()
        }
        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            finish(false)
            onAdShowFailed()
        }
        override fun onAdDismissedFullScreenContent() {
            finish(rewardCallback == null)
            onAdClosed("")
        }
    }

    /** The paid events go to the ad events through the first commit's MultiCallback (onPaidEvent). */
    val paidEventListener: OnPaidEventListener = MultiCallback(this, logger, adUnitId, 0)

    fun onAdReady(label: String) = onAdLoaded(label)

    private fun finish(rewarded: Boolean) {
        val callback = if (rewarded) null else failureCallback
        rewardCallback = null
        failureCallback = null
        callback?.invoke()
    }

    protected abstract fun show(ad: T, activity: Activity, listener: OnUserEarnedRewardListener)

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
        rewardCallback = task
        show(ad, activity, CallbackRouter(this, if (this is SettingsCompanion) 0 else 1))
    }
}
