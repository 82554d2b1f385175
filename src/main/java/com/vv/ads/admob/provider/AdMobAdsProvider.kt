/*
 * Wires AdMob into the shared network-provider flow: the factories below build each ad wrapper,
 * and the init block hands the SDK start to start, which then loads the ad blocks.
 */
package com.vv.ads.admob.provider

import adloading.InitResult
import ads.listeners.RewardedInterstitialController
import ads.listeners.SettingsCompanion
import ads.show.Pausable
import ads.sync.AdBlockPosition
import android.content.Context
import com.vv.ads.provider.NetworkAdsProvider
import app.ads.init.InterstitialProviderFactory
import app.ads.init.PositionProviderFactory
import ads.dto.Position
import app.ads.init.initAdsWithRetry
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The AdMob network, built by AdsManager by name (ad.data.AdProvider.AD_MOB) with its ad blocks by
 * format: starts the SDK (with retries), then loads its banners, interstitials, rewarded and
 * rewarded interstitials with the load timeouts and modes of the ad settings.
 */
class AdMobAdsProvider(
    context: Context,
    blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : NetworkAdsProvider(context, blocks, repository) {

    companion object {
        /**
         * Companion members are shared by every instance, so a later provider sees the init state
         * an earlier one reached, and start skips initializing again once it holds a success.
         */
        val logger = Logger2(Logger2.config, "AdMobAdsProvider")
        val initState = MutableStateFlow<InitResult?>(null)
    }

    override val logger: Logger2
        get() = AdMobAdsProvider.logger

    override val nativeLoader: StateFlow<InitResult?>
        get() = initState

    /**
     * Passed to every factory as the vendor argument.
     */
    override val placementKey: String = "AD_MOB"

    /**
     * The block's price is cut to whole units, so 12.9 becomes 12; a top flag picks Position.TOP,
     * otherwise BOTTOM.
     */
    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            PositionProviderFactory.factory(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    override val interstitialFactory = InterstitialProviderFactory.factory

    override val rewardedFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable = ::SettingsCompanion

    override val rewardedInterstitialFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable = ::RewardedInterstitialController

    init {
        // Runs after the factories above are set; the application context keeps the SDK start from
        // holding the context that built the provider.
        start { initAdsWithRetry(context.applicationContext) }
    }
}
