package ads.listeners

import ads.dto.EventType
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.InterstitialAdWrapper
import android.app.Activity
import android.content.Context
import app.logging.Logger2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/** The interstitial owner that the AdMob load callbacks name. */
typealias FirebaseIdProvider = AdMobInterstitialProvider

/**
 * An AdMob interstitial for one ad unit: loads it, shows it over the activity and reports its
 * events to the wrapper's state machine.
 */
class AdMobInterstitialProvider(
    val context: Context,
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

    val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() = this@AdMobInterstitialProvider.onAdClicked()
        override fun onAdImpression() = this@AdMobInterstitialProvider.onAdImpression()
        override fun onAdShowedFullScreenContent() {
            state.update { ShowingState }
            onAdOpened()
        }
        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            pendingDismissCallback.getAndSet(null)?.invoke()
            onAdShowFailed()
        }
        override fun onAdDismissedFullScreenContent() {
            pendingDismissCallback.getAndSet(null)?.invoke()
            onAdClosed("")
        }
    }

    val paidEventListener = OnPaidEventListener { value ->
        sendEvent(EventType.PAY, value.valueMicros, value.currencyCode, value.precisionType.toString())
    }

    fun logMediation(label: String) = onAdLoaded(label)

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                adRef.getAndSet(ad)
                ad.fullScreenContentCallback = fullScreenCallback
                ad.onPaidEventListener = paidEventListener
                logMediation(ad.responseInfo.mediationAdapterClassName?.let { "Mediation: " + it.substringAfterLast(".") } ?: "")
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onAdLoadError("Error: ${error.message}", true)
        })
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
