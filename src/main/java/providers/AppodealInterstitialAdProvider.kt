/*
 * Wraps the Appodeal SDK's single interstitial in InterstitialAdWrapper. Loading on the main
 * thread reports a load at once when the SDK already holds a cached ad, and otherwise asks the SDK
 * to cache one. Showing stores the caller's post callback in pendingDismissCallback, and the SDK
 * callback methods then move the state and report to the wrapper. Because each path takes the
 * callback with getAndSet(null), it runs at most once across a refused show, a later show failure
 * and a close.
 */
package providers

import ads.show.IdleState
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.InterstitialAdWrapper
import android.app.Activity
import app.logging.Logger2
import com.appodeal.ads.Appodeal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The Appodeal interstitial (the SDK holds one, cached after its start); its events come through
 * the interstitial callbacks that InterstitialProviderFactoryRef registers.
 */
class AppodealInterstitialAdProvider(
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    repository: AdBlockPosition?,
) : InterstitialAdWrapper(scope, vendor, placementId, price, repository) {

    companion object {
        val logger = Logger2(Logger2.config, "AppodealInterstitial")
    }

    override val logger: Logger2
        get() = AppodealInterstitialAdProvider.logger

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) onAdLoaded("Cached") else Appodeal.cache(Appodeal.INTERSTITIAL)
    }

    override fun release() = Unit

    override fun showInterstitial(activity: Activity, post: (() -> Unit)?) {
        pendingDismissCallback.set(post)
        // When the SDK refuses to show, the stored callback is taken and run right here, so the
        // caller still goes on.
        if (!Appodeal.show(activity, Appodeal.INTERSTITIAL)) pendingDismissCallback.getAndSet(null)?.invoke()
    }

    fun onShown() {
        state.update { ShowingState }
        onAdOpened()
    }

    fun onShowFailed() {
        pendingDismissCallback.getAndSet(null)?.invoke()
        onAdShowFailed()
    }

    fun onClosed() {
        pendingDismissCallback.getAndSet(null)?.invoke()
        onAdClosed("")
    }

    /**
     * An expired ad only sets the state back to idle and leaves any pending callback in place.
     */
    fun onExpired() = state.update { IdleState }
}
