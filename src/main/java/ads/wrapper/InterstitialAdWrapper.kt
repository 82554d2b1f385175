/*
 * Base class for interstitial wrappers that can show an ad once it finishes loading.
 * pendingActivity holds an activity that asked for a show before the ad was ready. onAdLoaded
 * first lets the base class mark the state loaded, then takes that activity, notifies AdsService
 * and shows the ad if an activity is tracked as current and the pending one is still alive. pause
 * drops the pending activity unless the ad is showing.
 */
package ads.wrapper

import android.app.Activity
import ads.service.AdsService
import ads.show.InterstitialAd2
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.tracking.ActivityTracker
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * Wrapper for an interstitial Ad with a single ad unit id and ad vendor.
 */
abstract class InterstitialAdWrapper(
    scope: CoroutineScope,
    vendor: String, adUnitId: String, price: Int,
    eventListener: AdBlockPosition?
) : AbstractAdWrapper(scope, vendor, adUnitId, price, eventListener), InterstitialAd2 {

    val pendingActivity = AtomicReference<Activity?>(null)
    val pendingDismissCallback = AtomicReference<(() -> Unit)?>(null)

    abstract fun showInterstitial(activity: Activity, post: (() -> Unit)?)

    // Drops the pending activity unless the ad is currently showing.
    override fun pause() {
        if (state.value == ShowingState) {
            return
        }
        pendingActivity.set(null)
    }

    /**
     * Marked final, so subclasses cannot skip the show-on-load step that follows the base state
     * change.
     */
    final override fun onAdLoaded(vendorLogSuffix: String) {
        super.onAdLoaded(vendorLogSuffix)
        // getAndSet consumes the pending activity, so a repeated load callback cannot show the ad
        // twice for the same request.
        val activity = pendingActivity.getAndSet(null)
        activity?.let {
            AdsService.onPendingInterstitialLoaded()
            // Checks only that some activity is tracked as current; the pending activity itself
            // must still be neither destroyed nor finishing.
            if (ActivityTracker.current.get() != null) {
                if (it.isDestroyed || it.isFinishing) {
                    // The cast requires the pending activity to be a LifecycleOwner, otherwise
                    // this warning throws.
                    logger.warn { "Cancelling interstitial Ad show after it's loaded as activity is in state: '${(it as LifecycleOwner).lifecycle.currentState}'" }
                    return
                }
                showInterstitial(it, null)
            } else {
                logger.warn { "Interstitial Ad will not be shown after on-load demand as MainActivity is not in foreground" }
            }
        }
    }
}
