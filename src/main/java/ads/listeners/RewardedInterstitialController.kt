/*
 * Loads and shows an AdMob rewarded interstitial for one ad unit. The reward routing, the
 * full-screen callbacks and the launch come from the shared rewarded wrapper. A load runs
 * RewardedInterstitialLoadCoroutine on the main dispatcher, and a show hands the reward listener
 * to the SDK's show.
 */
package ads.listeners

import ads.sync.AdBlockPosition
import android.app.Activity
import android.content.Context
import app.logging.Logger2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rewarded-interstitial owner under the name its load lambda gives it. */
typealias RewardedInterstitialManager = RewardedInterstitialController

/**
 * An AdMob rewarded interstitial for one ad unit (the owner that RewardedInterstitialLoadCallback
 * names).
 */
class RewardedInterstitialController(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    priority: Int,
    repository: AdBlockPosition?,
) : AdMobRewardedWrapper<RewardedInterstitialAd>(context, scope, vendor, adUnitId, priority, repository) {

    /**
     * One logger is shared by every instance; the override below returns it.
     */
    companion object {
        val logger = Logger2(Logger2.config, "AdMobRewardedInterstitial")
    }

    override val logger: Logger2
        get() = RewardedInterstitialController.logger

    /**
     * Created with this instance as its owner, together with the wrapper.
     */
    @JvmField
    val loadCallback = RewardedInterstitialLoadCallback(this)

    override suspend fun loadAdInternal() {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, RewardedInterstitialLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The listener is the CallbackRouter that launch builds, so the reward callback runs when the
     * user earns the reward.
     */
    override fun show(ad: RewardedInterstitialAd, activity: Activity, listener: OnUserEarnedRewardListener) = ad.show(activity, listener)
}
