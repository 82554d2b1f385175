package ads.listeners

import ads.sync.AdBlockPosition
import ads.wrapper.InterstitialAdWrapper
import android.app.Activity
import android.content.Context
import app.logging.Logger2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/** The interstitial owner that the AdMob load callbacks name. */
typealias FirebaseIdProvider = AdMobInterstitialProvider

/**
 * An AdMob interstitial for one ad unit: loads it, shows it over the activity and reports its
 * events to the wrapper's state machine.
 */
class AdMobInterstitialProvider(
    @JvmField val context: Context,
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    priority: Int,
    repository: AdBlockPosition?,
) : InterstitialAdWrapper(scope, vendor, adUnitId, priority, repository) {

    companion object {
        val logger = Logger2(Logger2.config, "AdMobInterstitial")
    }

    override val logger: Logger2
        get() = AdMobInterstitialProvider.logger

    val adRef = AtomicReference<InterstitialAd?>(null)

    val fullScreenCallback = FullScreenCallback(this, 0)

    @JvmField
    val loadCallback = InterstitialLoadCallback(this, 0)

    /** The paid events go to the ad events through the first commit's MultiCallback (onPaidEvent). */
    val paidEventListener: OnPaidEventListener = MultiCallback(this, logger, adUnitId, 0)

    fun logMediation(label: String) = onAdLoaded(label)

    fun analyticsImpression() = onAdImpression()

    override suspend fun loadAdInternal() {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, InterstitialLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun release() {
        adRef.set(null)
    }

    override fun showInterstitial(activity: Activity, post: (() -> Unit)?) {
        val ad = adRef.getAndSet(null)
        if (ad == null || !isLoaded) {
            post?.invoke()
            return
        }
        pendingDismissCallback.set(post)
        ad.show(activity)
    }
}
