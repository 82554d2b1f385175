package ads.listeners

import ads.sync.AdBlockPosition
import android.app.Activity
import android.content.Context
import app.logging.Logger2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rewarded owner under the name that TaskCoroutine kind 0 gives it (its reload after a close). */
typealias DeferredTask = SettingsCompanion

/**
 * An AdMob rewarded ad for one ad unit (the rewarded owner that the AdMob callbacks name).
 */
class SettingsCompanion(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    priority: Int,
    repository: AdBlockPosition?,
) : AdMobRewardedWrapper<RewardedAd>(context, scope, vendor, adUnitId, priority, repository) {

    companion object {
        val logger = Logger2(Logger2.config, "AdMobRewarded")
    }

    override val logger: Logger2
        get() = SettingsCompanion.logger

    @JvmField
    val loadCallback = RewardedLoadCallback(this, 0)

    override suspend fun loadAdInternal() {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, RewardedLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Before the reload that follows a close (TaskCoroutine kind 0): drops the shown ad. */
    fun prepare() = release()

    override fun show(ad: RewardedAd, activity: Activity, listener: OnUserEarnedRewardListener) = ad.show(activity, listener)
}
