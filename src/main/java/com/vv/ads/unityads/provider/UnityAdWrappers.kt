/*
 * Adapts Unity Ads interstitial, rewarded and banner placements to the app's wrapper types.
 * Interstitials and rewarded ads load through one shared helper and get a new show listener per
 * show, so the rewarded callbacks live only in that listener rather than in fields; banners are
 * views that load with a listener set just before each load.
 */
package com.vv.ads.unityads.provider

import ads.dto.Position
import ads.show.ActivityLauncher
import ads.show.ShowingState
import ads.sync.AdBlockPosition
import ads.wrapper.AbstractAdWrapper
import ads.wrapper.BannerAdWrapper
import ads.wrapper.InterstitialAdWrapper
import android.app.Activity
import android.content.Context
import android.view.View
import app.logging.Logger2
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/** Loads a Unity Ads placement into its wrapper: loaded, or a load error that releases nothing. */
private fun AbstractAdWrapper.loadPlacement() = UnityAds.load(adUnitId, object : IUnityAdsLoadListener {
    // Both listener callbacks call into the receiver wrapper, which is keyed by its adUnitId; the
    // placement id passed back is not checked.
    override fun onUnityAdsAdLoaded(placementId: String) = onAdLoaded("")

    // The message joins the error's enum name and the SDK text with a space.
    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) =
        onAdLoadError("$error $message", false)
})

/** A Unity Ads interstitial placement; the app goes on (post) once it closes or fails to show. */
class UnityInterstitialAd(
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    repository: AdBlockPosition?,
) : InterstitialAdWrapper(scope, vendor, placementId, price, repository) {

    override val logger: Logger2
        get() = UnityAdsProvider.logger

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) { loadPlacement() }

    override fun release() = Unit

    override fun showInterstitial(activity: Activity, post: (() -> Unit)?) {
        // Stored before show; the failure and complete callbacks each take it with
        // getAndSet(null), so it runs at most once.
        pendingDismissCallback.set(post)
        UnityAds.show(activity, adUnitId, object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                pendingDismissCallback.getAndSet(null)?.invoke()
                onAdShowFailed()
            }

            override fun onUnityAdsShowStart(placementId: String) {
                // Showing state is set before opened is reported, the same order as in the
                // rewarded listener below.
                state.update { ShowingState }
                onAdOpened()
            }

            override fun onUnityAdsShowClick(placementId: String) = onAdClicked()

            // Every completion state ends the same way: post, then closed; here state is the
            // completion parameter, which shadows the wrapper's state flow.
            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                pendingDismissCallback.getAndSet(null)?.invoke()
                onAdClosed("")
            }
        })
    }
}

/**
 * A Unity Ads rewarded placement: a completed show grants the reward (task); one that fails or ends
 * otherwise runs the failure callback (dispatchingTask).
 */
class UnityRewardedAd(
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    repository: AdBlockPosition?,
) : AbstractAdWrapper(scope, vendor, placementId, price, repository), ActivityLauncher {

    override val logger: Logger2
        get() = UnityAdsProvider.logger

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) { loadPlacement() }

    override fun release() = Unit

    override fun launch(activity: Activity, task: () -> Any?, dispatchingTask: () -> Any?) {
        // task and dispatchingTask are captured by this listener, so each show has its own pair.
        UnityAds.show(activity, adUnitId, object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                // The failure callback runs before the show failure is reported.
                dispatchingTask()
                onAdShowFailed()
            }

            override fun onUnityAdsShowStart(placementId: String) {
                state.update { ShowingState }
                onAdOpened()
            }

            override fun onUnityAdsShowClick(placementId: String) = onAdClicked()

            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                // Here state is the completion parameter: COMPLETED runs task, while SKIPPED runs
                // dispatchingTask; closed is reported either way.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) task() else dispatchingTask()
                onAdClosed("")
            }
        })
    }
}

/** A Unity Ads banner at its position: the SDK's banner view, which AdViewAttacher places. */
class UnityBannerAd(
    context: Context,
    scope: CoroutineScope,
    vendor: String,
    placementId: String,
    price: Int,
    position: Position,
    repository: AdBlockPosition?,
) : BannerAdWrapper(scope, vendor, placementId, price, position, repository) {

    override val logger: Logger2
        get() = UnityAdsProvider.logger

    /**
     * A 320 by 50 banner view built on first use of view; release checks isInitialized so it never
     * builds one just to destroy it.
     */
    private val viewLazy = lazy { BannerView(context, placementId, UnityBannerSize(320, 50)) }

    override val view by viewLazy

    override suspend fun loadAdInternal() = withContext(Dispatchers.Main) {
        // The listener is set again before each load, so the callbacks of this load reach the
        // wrapper.
        view.setListener(object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView) = onAdLoaded("")

            override fun onBannerClick(bannerAdView: BannerView) = onAdClicked()

            override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) =
                onAdLoadError(errorInfo.errorMessage, false)
        })
        view.load()
    }

    override fun release() {
        if (viewLazy.isInitialized()) view.destroy()
    }

    /**
     * attach and pause do nothing for this banner.
     */
    override fun attach(activity: Activity) = Unit

    override fun pause() = Unit
}
