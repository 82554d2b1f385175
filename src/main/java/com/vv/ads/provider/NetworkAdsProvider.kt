package com.vv.ads.provider

import adloading.AdLoader
import adloading.InitSuccessResult
import ads.dto.AdBlock
import ads.dto.AdType
import ads.dto.ExecutionMode
import ads.dto.Position
import ads.service.AdsService
import ads.show.ActivityLifecycleHandler
import ads.sync.AdBlockPosition
import ads.sync.ProviderConfigLoader
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.get

/**
 * What the network providers that AdsManager builds by name share: once their subclass has started
 * the SDK ([start]), the banners and then the other formats of their ad blocks load with the load
 * timeouts and modes of the ad settings.
 */
abstract class NetworkAdsProvider(
    protected val context: Context,
    private val blocks: Map<*, *>,
    repository: AdBlockPosition,
) : AdLoader(repository) {

    protected val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** The SDKs run in test mode while the app's ad debug switch is on. */
    override val isTestMode: Boolean
        get() = AdsService.debugState.value

    /** Runs [initialize] unless the SDK has started already, then loads the blocks once it has. */
    protected fun start(initialize: suspend () -> Unit) {
        scope.launch {
            if (nativeLoader.value !is InitSuccessResult) initialize()
            if (nativeLoader.first { it != null } !is InitSuccessResult) return@launch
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
