package app.ads.bridge

/*
 * Stands in for app.ads.bridge.AdBridge (src/pending), the merged class whose Appodeal
 * rewarded-video callbacks role ads.appodeal.RewardedProviderFactoryRef registers (as
 * AdBridge(provider, scope)); that file's other roles need Media3, kotlin-reflect, Compose and
 * several ad SDKs' internals before it can build. The role as that file gives it: each event goes
 * to the provider; the pending reward is granted once, on finish, and its value is tracked as paid.
 */

import app.logging.LogLevel
import com.appodeal.ads.RewardedVideoCallbacks
import kotlinx.coroutines.CoroutineScope
import providers.AppodealRewardedAdProvider

class AdBridge(private val primary: AppodealRewardedAdProvider, private val secondary: CoroutineScope) : RewardedVideoCallbacks {

    override fun onRewardedVideoClicked() = primary.notifyClicked()

    override fun onRewardedVideoClosed(finished: Boolean) = primary.notifyClosed("Finished:$finished")

    override fun onRewardedVideoExpired() {
        val logger = AppodealRewardedAdProvider.logger
        if (logger.config.minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, "Rewarded onRewardedVideoExpired. " + primary.describe(), null)
        }
    }

    override fun onRewardedVideoFailedToLoad() = primary.onAdLoadError("", false)

    override fun onRewardedVideoFinished(amount: Double, currency: String) {
        val pendingReward = primary.pendingReward
        if (pendingReward != null) {
            pendingReward.invoke()
            primary.pendingReward = null
        }
        primary.trackRevenue(amount.toLong(), currency)
    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) = primary.notifyLoaded("IsPreCache:$isPrecache")

    override fun onRewardedVideoShowFailed() = primary.onAdShowFailed()

    override fun onRewardedVideoShown() = primary.onAdOpened()
}
