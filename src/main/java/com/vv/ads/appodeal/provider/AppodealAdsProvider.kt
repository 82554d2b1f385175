package com.vv.ads.appodeal.provider

import adloading.InitResult
import ads.appodeal.InterstitialProviderFactoryRef
import ads.appodeal.ProviderFactoryRef
import ads.appodeal.RewardedProviderFactoryRef
import ads.appodeal.initializeWithRetry
import ads.dto.Position
import ads.show.Pausable
import ads.sync.AdBlockPosition
import android.content.Context
import com.vv.ads.provider.NetworkAdsProvider
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Appodeal network, built by AdsManager by name (ad.data.AdProvider.APPODEAL) with its ad
 * blocks by format: starts the SDK (with retries), then loads its banners, interstitials and
 * rewarded videos with the load timeouts and modes of the ad settings.
 */
class AppodealAdsProvider(
    context: Context,
    blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : NetworkAdsProvider(context, blocks, repository) {

    companion object {
        @JvmField
        val logger = Logger2(Logger2.config, "AppodealAdsProvider")
        val initState = MutableStateFlow<InitResult?>(null)
    }

    override val logger: Logger2
        get() = AppodealAdsProvider.logger

    override val nativeLoader: StateFlow<InitResult?>
        get() = initState

    override val placementKey: String = "APPODEAL"

    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            ProviderFactoryRef(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    override val interstitialFactory = InterstitialProviderFactoryRef

    override val rewardedFactory = RewardedProviderFactoryRef

    override val rewardedInterstitialFactory = RewardedProviderFactoryRef

    init {
        start { initializeWithRetry(context.applicationContext, isTestMode) }
    }
}
