/*
 * Starts the LevelPlay SDK with the app key and shared init state, and supplies factories that
 * turn each ad block into a LevelPlay wrapper; start loads the blocks only after the init listener
 * reports success.
 */
package com.vv.ads.levelplay.provider

import adloading.InitResult
import adloading.InitSuccessResult
import adloading.LoadFailure
import ads.dto.Position
import ads.show.Pausable
import ads.sync.AdBlockPosition
import android.content.Context
import app.logging.Logger2
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.vv.ads.provider.NetworkAdsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The LevelPlay (ironSource) network, built by AdsManager by name (ad.data.AdProvider.LEVEL_PLAY) with its ad
 * blocks by format: starts the SDK, then loads its banners, interstitials and rewarded ad units
 * (a rewarded interstitial is a rewarded ad unit) with the load timeouts and modes of the ad
 * settings.
 */
class LevelPlayAdsProvider(
    context: Context,
    blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : NetworkAdsProvider(context, blocks, repository) {

    companion object {
        /**
         * Companion values are shared by every instance: initState is null until the init listener
         * sets it, and start waits for that first non-null value.
         */
        val logger = Logger2(Logger2.config, "LevelPlayAdsProvider")
        val initState = MutableStateFlow<InitResult?>(null)
        /**
         * The app key sent in the init request.
         */
        const val APP_KEY = "YOUR_LEVELPLAY_APP_KEY"
    }

    override val logger: Logger2
        get() = LevelPlayAdsProvider.logger

    override val nativeLoader: StateFlow<InitResult?>
        get() = initState

    /**
     * Passed to each wrapper as its vendor.
     */
    override val placementKey: String = "LEVEL_PLAY"

    /**
     * Price cut to whole units: 12.9 becomes 12; top maps to Position.TOP, else BOTTOM.
     */
    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            LevelPlayBannerAd(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    /**
     * The context is ignored, since the interstitial and rewarded wrappers build their SDK objects
     * from the ad unit id alone.
     */
    override val interstitialFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable =
        { _, scope, vendor, unit, price, repo -> LevelPlayInterstitial(scope, vendor, unit, price, repo) }

    override val rewardedFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable =
        { _, scope, vendor, unit, price, repo -> LevelPlayRewarded(scope, vendor, unit, price, repo) }

    /**
     * Same lambda as rewardedFactory, so rewarded interstitial blocks become LevelPlayRewarded; it
     * stays below rewardedFactory because initializers run in order.
     */
    override val rewardedInterstitialFactory = rewardedFactory

    init {
        start {
            logger.info { "AdProvider init started." }
            LevelPlay.init(context.applicationContext, LevelPlayInitRequest.Builder(APP_KEY).build(), object : LevelPlayInitListener {
                override fun onInitSuccess(configuration: LevelPlayConfiguration) {
                    // Success lets start go on to load the blocks.
                    initState.value = InitSuccessResult
                }

                override fun onInitFailed(error: LevelPlayInitError) {
                    logger.error("Failed to initialize LevelPlay: ${error.errorMessage}", null)
                    // A failure value, holding the message, makes start return without loading any
                    // block.
                    initState.value = LoadFailure(error.errorMessage)
                }
            })
        }
    }
}
