/*
 * Adapts Audience Network interstitial, rewarded video and banner ads to the app's wrapper types:
 * each loads on the main thread with itself as the SDK listener and turns the SDK's callbacks into
 * the wrapper's loaded, error, opened, closed and show-failed events. The interstitial and the
 * rewarded video keep the caller's callbacks in fields until an SDK event consumes them.
 */
package com.vv.ads.facebook.provider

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
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** An Audience Network interstitial; the app goes on (post) once it closes or can't show. */
class FBInterstitialAd(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    repository: AdBlockPosition?,
) : InterstitialAdWrapper(scope, vendor, placementId, price, repository), InterstitialAdListener {

    override val logger: Logger2
        get() = FBAdsProvider.logger

    /**
     * One SDK ad object per wrapper, built from the placement id at construction.
     */
    private val ad = InterstitialAd(context, placementId)

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        // The wrapper registers itself as listener in the load config, so the SDK callbacks below
        // fire for this load.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this@FBInterstitialAd).build())
    }

    override fun release() = Unit

    override fun showInterstitial(activity: Activity, post: (() -> Unit)?) {
        // Stored before show so a dismissal can find it; getAndSet(null) on each path runs it at
        // most once.
        pendingDismissCallback.set(post)
        if (!ad.show()) {
            // show() returned false, so no dismissal will come: run post now, then report the
            // failed show.
            pendingDismissCallback.getAndSet(null)?.invoke()
            onAdShowFailed()
        }
    }

    override fun onAdLoaded(ad: Ad) = onAdLoaded("")

    /**
     * Every error the SDK reports here goes on as a load error with its message.
     */
    override fun onError(ad: Ad, adError: AdError) = onAdLoadError(adError.errorMessage, false)

    override fun onAdClicked(ad: Ad) = onAdClicked()

    override fun onLoggingImpression(ad: Ad) = Unit

    override fun onInterstitialDisplayed(ad: Ad) {
        state.update { ShowingState }
        onAdOpened()
    }

    override fun onInterstitialDismissed(ad: Ad) {
        // post runs before the close event, so the app resumes first.
        pendingDismissCallback.getAndSet(null)?.invoke()
        onAdClosed("")
    }
}

/**
 * An Audience Network rewarded video: its completion grants the reward (task); a video that can't
 * show, or closes without completing, runs the failure callback (dispatchingTask).
 */
class FBRewardedVideoAd(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    repository: AdBlockPosition?,
) : AbstractAdWrapper(scope, vendor, placementId, price, repository), ActivityLauncher, RewardedVideoAdListener {

    override val logger: Logger2
        get() = FBAdsProvider.logger

    private val ad = RewardedVideoAd(context, placementId)
    /**
     * At most one of the two callbacks runs per show: whichever event comes first clears the
     * other.
     */
    private var onReward: (() -> Any?)? = null
    private var onFailure: (() -> Any?)? = null

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this@FBRewardedVideoAd).build())
    }

    override fun release() = Unit

    override fun launch(activity: Activity, task: () -> Any?, dispatchingTask: () -> Any?) {
        onReward = task
        onFailure = dispatchingTask
        // A true show() is treated as the video opening: showing state and opened are set here.
        if (ad.show()) {
            state.update { ShowingState }
            onAdOpened()
        } else {
            // A failed show reuses the close path to run the failure callback once; then the show
            // failure is reported.
            onRewardedVideoClosed()
            onAdShowFailed()
        }
    }

    override fun onAdLoaded(ad: Ad) = onAdLoaded("")

    override fun onError(ad: Ad, adError: AdError) = onAdLoadError(adError.errorMessage, false)

    override fun onAdClicked(ad: Ad) = onAdClicked()

    override fun onLoggingImpression(ad: Ad) = Unit

    override fun onRewardedVideoCompleted() {
        onFailure = null
        // A completed video then closed: failure is cleared here, task runs, and the later close
        // finds both callbacks null.
        onReward?.invoke()
        onReward = null
    }

    override fun onRewardedVideoClosed() {
        onReward = null
        onFailure?.invoke()
        onFailure = null
        // Closed is reported only from showing state, which a failed launch does not set.
        if (state.value == ShowingState) onAdClosed("")
    }
}

/** An Audience Network banner at its position: the SDK's AdView, which AdViewAttacher places. */
class FBBannerAd(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    position: Position,
    repository: AdBlockPosition?,
) : BannerAdWrapper(scope, vendor, placementId, price, position, repository), AdListener {

    override val logger: Logger2
        get() = FBAdsProvider.logger

    /**
     * The AdView is built on first use of view; release checks isInitialized so it never builds a
     * view just to destroy it.
     */
    private val viewLazy = lazy { AdView(context, placementId, AdSize.BANNER_HEIGHT_50) }

    override val view by viewLazy

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        view.loadAd(view.buildLoadAdConfig().withAdListener(this@FBBannerAd).build())
    }

    override fun onAdLoaded(ad: Ad) = onAdLoaded("")

    override fun onError(ad: Ad, adError: AdError) = onAdLoadError(adError.errorMessage, false)

    override fun onAdClicked(ad: Ad) = onAdClicked()

    override fun onLoggingImpression(ad: Ad) = Unit

    override fun release() {
        if (viewLazy.isInitialized()) view.destroy()
    }

    /**
     * attach and pause do nothing for this banner.
     */
    override fun attach(activity: Activity) = Unit

    override fun pause() = Unit
}
