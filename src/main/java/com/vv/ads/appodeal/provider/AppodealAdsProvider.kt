package com.vv.ads.appodeal.provider

import adloading.AdLoader
import adloading.InitResult
import adloading.InitSuccessResult
import ads.appodeal.InterstitialProviderFactoryRef
import ads.appodeal.ProviderFactoryRef
import ads.appodeal.RewardedProviderFactoryRef
import ads.appodeal.initializeWithRetry
import ads.dto.AdBlock
import ads.dto.AdType
import ads.dto.ExecutionMode
import ads.dto.Position
import ads.service.AdsService
import ads.show.ActivityLifecycleHandler
import ads.show.Pausable
import ads.sync.AdBlockPosition
import ads.sync.ProviderConfigLoader
import android.content.Context
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * The Appodeal network, built by AdsManager by name (ad.data.AdProvider.APPODEAL) with its ad
 * blocks by format: starts the SDK (with retries), then loads its banners, interstitials and
 * rewarded videos with the load timeouts and modes of the ad settings.
 */
class AppodealAdsProvider(
    private val context: Context,
    private val blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : AdLoader(repository) {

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

    override val isTestMode: Boolean
        get() = AdsService.debugState.value

    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            ProviderFactoryRef(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    override val interstitialFactory = InterstitialProviderFactoryRef

    override val rewardedFactory = RewardedProviderFactoryRef

    override val rewardedInterstitialFactory = RewardedProviderFactoryRef

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        scope.launch {
            if (initState.value !is InitSuccessResult) initializeWithRetry(context.applicationContext, isTestMode)
            if (initState.first { it != null } !is InitSuccessResult) return@launch
            val settings = get<ProviderConfigLoader>().loadConfig()
            @Suppress("UNCHECKED_CAST")
            val bannerBlocks = (blocks[AdType.BANNER] as? List<AdBlock>).orEmpty()
            for (block in bannerBlocks) {
                val banner = bannerFactory(context, scope, placementKey, block.adUnitId, block.minEffectivePriceCents.toDouble(), block.position == Position.TOP, config)
                bannerAds += banner as ActivityLifecycleHandler
            }
            when (settings.bannersLoadType) {
                ExecutionMode.IN_PARALLEL -> loadInParallel(bannerAds, settings.adsLoadTimeoutMs, settings.singleAdLoadTimeoutMs)
                ExecutionMode.CONSEQUENTLY -> loadConsequently(bannerAds, settings.adsLoadTimeoutMs, settings.singleAdLoadTimeoutMs)
            }
            for (format in listOf(AdType.INTERSTITIAL, AdType.REWARDED, AdType.REWARDED_INTERSTITIAL)) {
                @Suppress("UNCHECKED_CAST")
                val formatBlocks = (blocks[format] as? List<AdBlock>).orEmpty()
                loadAds(formatBlocks, settings.adsLoadTimeoutMs, settings.singleAdLoadTimeoutMs, settings.interstitialLoadType)
            }
        }
    }
}
