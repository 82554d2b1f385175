package com.vv.ads.admob.provider

import adloading.AdLoader
import adloading.InitResult
import adloading.InitSuccessResult
import ads.dto.AdBlock
import ads.dto.AdType
import ads.dto.ExecutionMode
import ads.listeners.RewardedInterstitialController
import ads.listeners.SettingsCompanion
import ads.service.AdsService
import ads.show.Pausable
import ads.sync.AdBlockPosition
import ads.sync.ProviderConfigLoader
import android.content.Context
import app.ads.init.InterstitialProviderFactory
import app.ads.init.PositionProviderFactory
import ads.dto.Position
import ads.show.ActivityLifecycleHandler
import app.ads.init.initAdsWithRetry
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
 * The AdMob network, built by AdsManager by name (ad.data.AdProvider.AD_MOB) with its ad blocks by
 * format: starts the SDK (with retries), then loads its banners, interstitials, rewarded and
 * rewarded interstitials with the load timeouts and modes of the ad settings.
 */
class AdMobAdsProvider(
    private val context: Context,
    private val blocks: Map<*, *>,
    private val weight: Int,
    private val priority: Int,
    repository: AdBlockPosition,
) : AdLoader(repository) {

    companion object {
        val logger = Logger2(Logger2.config, "AdMobAdsProvider")
        val initState = MutableStateFlow<InitResult?>(null)
    }

    override val logger: Logger2
        get() = AdMobAdsProvider.logger

    override val nativeLoader: StateFlow<InitResult?>
        get() = initState

    override val placementKey: String = "AD_MOB"

    override val isTestMode: Boolean
        get() = AdsService.debugState.value

    override val bannerFactory: (Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition) -> Pausable =
        { ctx, scope, vendor, unit, price, top, repo ->
            PositionProviderFactory.factory(ctx, scope, vendor, unit, price.toInt(), if (top) Position.TOP else Position.BOTTOM, repo)
        }

    override val interstitialFactory = InterstitialProviderFactory.factory

    override val rewardedFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable = ::SettingsCompanion

    override val rewardedInterstitialFactory: (Context, CoroutineScope, String, String, Int, AdBlockPosition) -> Pausable = ::RewardedInterstitialController

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        scope.launch {
            if (initState.value !is InitSuccessResult) initAdsWithRetry(context.applicationContext)
            initState.first { it != null }
            if (initState.value !is InitSuccessResult) return@launch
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
