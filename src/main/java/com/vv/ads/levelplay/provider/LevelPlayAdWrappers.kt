/*
 * Adapts LevelPlay interstitial, rewarded and banner ad units to the app's wrapper types. Each SDK
 * object gets this wrapper as listener when it is built, loads on the main thread, and reports
 * show results only through callbacks, which become the wrapper's loaded, error, opened, closed
 * and show-failed events. Caller callbacks wait in fields until an SDK event consumes them.
 */
package com.vv.ads.levelplay.provider

import ads.dto.Position
import ads.show.ActivityLauncher
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.AbstractAdWrapper
import ads.wrapper.BannerAdWrapper
import ads.wrapper.InterstitialAdWrapper
import android.app.Activity
import android.content.Context
import app.logging.Logger2
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** A LevelPlay interstitial ad unit; the app goes on (post) once it closes or fails to show. */
class LevelPlayInterstitial(
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    price: Int,
    repository: AdBlockPosition?,
) : InterstitialAdWrapper(scope, vendor, adUnitId, price, repository), LevelPlayInterstitialAdListener {

    override val logger: Logger2
        get() = LevelPlayAdsProvider.logger

    /**
     * The listener is set at construction, so callbacks reach this wrapper from the first load on.
     */
    private val ad = LevelPlayInterstitialAd(adUnitId).also { it.setListener(this) }

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) { ad.loadAd() }

    override fun release() = Unit

    override fun showInterstitial(activity: Activity, post: (() -> Unit)?) {
        // Stored before showAd; the display-failed and closed callbacks each take it with
        // getAndSet(null), so it runs at most once.
        pendingDismissCallback.set(post)
        ad.showAd(activity)
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) = onAdLoaded("")

    override fun onAdLoadFailed(error: LevelPlayAdError) = onAdLoadError(error.errorMessage, false)

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        state.update { ShowingState }
        onAdOpened()
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        // post runs before the failure is reported, so the app goes on even though no ad showed.
        pendingDismissCallback.getAndSet(null)?.invoke()
        onAdShowFailed()
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) = onAdClicked()

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        pendingDismissCallback.getAndSet(null)?.invoke()
        onAdClosed("")
    }
}

/**
 * A LevelPlay rewarded ad unit: its reward event grants the reward (task); a show that fails, or
 * closes without the reward, runs the failure callback (dispatchingTask).
 */
class LevelPlayRewarded(
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    price: Int,
    repository: AdBlockPosition?,
) : AbstractAdWrapper(scope, vendor, adUnitId, price, repository), ActivityLauncher, LevelPlayRewardedAdListener {

    override val logger: Logger2
        get() = LevelPlayAdsProvider.logger

    private val ad = LevelPlayRewardedAd(adUnitId).also { it.setListener(this) }
    /**
     * Per show, at most one of these runs: a reward clears failure, and a close or display failure
     * clears reward.
     */
    private var onReward: (() -> Any?)? = null
    private var onFailure: (() -> Any?)? = null

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) { ad.loadAd() }

    override fun release() = Unit

    override fun launch(activity: Activity, task: () -> Any?, dispatchingTask: () -> Any?) {
        onReward = task
        onFailure = dispatchingTask
        // No result is checked here; the display, reward and close callbacks decide which callback
        // runs.
        ad.showAd(activity)
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) = onAdLoaded("")

    override fun onAdLoadFailed(error: LevelPlayAdError) = onAdLoadError(error.errorMessage, false)

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        state.update { ShowingState }
        onAdOpened()
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        // The failure callback runs once and is cleared; the show failure is reported, but no
        // close.
        onReward = null
        onFailure?.invoke()
        onFailure = null
        onAdShowFailed()
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) = onAdClicked()

    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        // Rewarded then closed: failure is cleared here, task runs, and the close finds both null.
        // If the close came first, the reward was already cleared and task does not run.
        onFailure = null
        onReward?.invoke()
        onReward = null
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        onReward = null
        onFailure?.invoke()
        onFailure = null
        // Closed is reported on every close, with no check of showing state.
        onAdClosed("")
    }
}

/** A LevelPlay banner at its position: the SDK's banner view, which AdViewAttacher places. */
class LevelPlayBannerAd(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    adUnitId: String,
    price: Int,
    position: Position,
    repository: AdBlockPosition?,
) : BannerAdWrapper(scope, vendor, adUnitId, price, position, repository), LevelPlayBannerAdViewListener {

    override val logger: Logger2
        get() = LevelPlayAdsProvider.logger

    /**
     * The banner view, with this wrapper as listener, is built on first use of view; release
     * checks isInitialized so it never builds one just to destroy it.
     */
    private val viewLazy = lazy { LevelPlayBannerAdView(context, adUnitId).also { it.setBannerListener(this) } }

    override val view by viewLazy

    /**
     * Main-thread load; results arrive through the listener set when the view was built.
     */
    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) { view.loadAd() }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) = onAdLoaded("")

    override fun onAdLoadFailed(error: LevelPlayAdError) = onAdLoadError(error.errorMessage, false)

    override fun onAdClicked(adInfo: LevelPlayAdInfo) = onAdClicked()

    override fun release() {
        if (viewLazy.isInitialized()) view.destroy()
    }

    /**
     * attach and pause do nothing for this banner.
     */
    override fun attach(activity: Activity) = Unit

    override fun pause() = Unit
}
