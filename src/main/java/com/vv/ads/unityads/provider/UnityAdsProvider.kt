/*
 * Connects the Unity Ads SDK to the shared network provider. The three factory lambdas turn the
 * base class's arguments into Unity banner, interstitial and rewarded ads, and init starts the SDK
 * inside the base class's start block. The SDK's outcome goes into the companion's initState,
 * which nativeLoader exposes, so every instance of this provider sees one shared result.
 */
package com.vv.ads.unityads.provider

import adloading.InitResult
import adloading.InitSuccessResult
import adloading.LoadFailure
import ads.dto.Position
import ads.show.Pausable
import ads.sync.AdBlockPosition
import android.content.Context
import app.logging.Logger2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.vv.ads.provider.NetworkAdsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Unity Ads network, built by AdsManager by name (ad.data.AdProvider.UNITY_ADS) with its ad
 * blocks by format: starts the SDK, then loads its banners, interstitials and rewarded placements
 * (a rewarded interstitial is a rewarded placement) with the load timeouts and modes of the ad
 * settings.
 */
class UnityAdsProvider(
    context: Context,
    blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : NetworkAdsProvider(context, blocks, repository) {

    companion object {
        val logger = Logger2(Logger2.config, "UnityAdsProvider")
        /**
         * Null means the SDK has not answered yet. It becomes InitSuccessResult on completion, or
         * a LoadFailure carrying only the SDK's message on failure.
         */
        val initState = MutableStateFlow<InitResult?>(null)
        const val GAME_ID = "YOUR_UNITY_GAME_ID"
    }

    override val logger: Logger2
        get() = UnityAdsProvider.logger

    override val nativeLoader: StateFlow<InitResult?>
        get() = initState

    override val placementKey: String = "UNITY_ADS"

    /**
     * Only banners get the context. The Double price is truncated by toInt, so 2.9 becomes 2, and
     * a true top flag picks Position.TOP, otherwise BOTTOM.
     */
    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            UnityBannerAd(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    /**
     * The context argument is ignored here and in the rewarded factory, and the Int price is
     * passed through unchanged.
     */
    override val interstitialFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable =
        { _, scope, vendor, unit, price, repo -> UnityInterstitialAd(scope, vendor, unit, price, repo) }

    override val rewardedFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable =
        { _, scope, vendor, unit, price, repo -> UnityRewardedAd(scope, vendor, unit, price, repo) }

    /**
     * Uses the same lambda as rewardedFactory, so rewarded interstitial blocks also build
     * UnityRewardedAd.
     */
    override val rewardedInterstitialFactory = rewardedFactory

    init {
        start {
            logger.info { "AdProvider init started." }
            // The application context is passed to the SDK rather than the context the provider
            // was built with.
            UnityAds.initialize(context.applicationContext, GAME_ID, isTestMode, object : IUnityAdsInitializationListener {
                override fun onInitializationComplete() {
                    initState.value = InitSuccessResult
                }

                override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
                    // The error code is logged here but not kept in initState.
                    logger.error("Failed to initialize Unity Ads: $error $message", null)
                    initState.value = LoadFailure(message)
                }
            })
        }
    }
}
