/*
 * Default entry point for showing an interstitial from an InterstitialAdWrapper receiver. The
 * request is always recorded with AdsService first. It shows only when ActivityTracker holds a
 * current activity and the given activity is neither finishing nor destroyed. Otherwise it only
 * logs a warning.
 */
package ads.show

import android.app.Activity
import ads.wrapper.InterstitialAdWrapper
import ads.service.AdsService as AdsDebugTools
import androidx.lifecycle.LifecycleOwner
import ads.tracking.ActivityTracker

public interface InterstitialAd2 : Pausable {

    public fun showInterstitial(
        activity: Activity,
        onWillDismissFullScreenContent: (() -> Unit)? = null,
        runWhenActivityIsResumed: Boolean = false
    ) {
        val wrapper = this as InterstitialAdWrapper
        AdsDebugTools.onInterstitialShowRequested()
        // Checks the tracked foreground activity, not the activity passed in.
        if (ActivityTracker.current.get() == null) {
            wrapper.logger.warn { "Interstitial Ad will not be shown as MainActivity is not in foreground" }
        }
        else {
            val owner = activity as LifecycleOwner
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Defers the show by storing the activity in pendingActivity, and the dismiss
                // callback is not stored.
                if (runWhenActivityIsResumed) wrapper.pendingActivity.getAndSet(activity)
                else wrapper.showInterstitial(activity, onWillDismissFullScreenContent)
            }
            else {
                wrapper.logger.warn {
                    "Cancelling Ad show as activity is in state: '${owner.lifecycle.currentState}'"
                }
            }
        }
    }
}
