/*
 * Creates ad wrappers for a list of ad blocks through format-specific factories, files them into
 * per-format lists, and then loads them either one after another or all at once. loadAds picks the
 * factory and the target list from the first block only. Both loading strategies go through
 * loadSingle, which starts one wrapper and waits for its state for a bounded time. All loads run
 * in one shared IO scope with a supervisor job. isReady reads the same four lists, so it reflects
 * whatever the most recent loadAds calls left in them.
 */
package adloading

import ads.dto.AdBlock
import ads.dto.AdType as AdType2
import ads.dto.ExecutionMode
import ads.show.ActivityLauncher
import ads.show.ActivityLifecycleHandler
import ads.show.AdLoadState
import ads.show.Pausable
import ads.sync.AdBlockPosition
import android.content.Context
import kotlinx.coroutines.flow.StateFlow
import ads.wrapper.AbstractAdWrapper
import app.logging.Logger2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.system.measureTimeMillis

abstract class AdLoader(var config: AdBlockPosition) : KoinComponent {

    val bannerAds = ArrayList<ActivityLifecycleHandler>()
    val interstitialAds = ArrayList<Pausable>()
    val rewardedAds = ArrayList<ActivityLauncher>()
    val rewardedInterstitialAds = ArrayList<ActivityLauncher>()

    abstract val logger: Logger2

    abstract val nativeLoader: StateFlow<InitResult?>

    abstract val placementKey: String

    abstract val isTestMode: Boolean

    abstract val bannerFactory: (
        Context, CoroutineScope, String, String, Double, Boolean, AdBlockPosition,
    ) -> Pausable

    /**
     * loadAds passes the factory arguments in this order: the context from Koin, the IO scope,
     * placementKey, the block's ad unit id, its minimum effective price in cents, and config.
     */
    abstract val interstitialFactory: (
        Context, CoroutineScope, String, String, Int, AdBlockPosition,
    ) -> Pausable

    abstract val rewardedFactory: (
        Context, CoroutineScope, String, String, Int, AdBlockPosition,
    ) -> Pausable

    abstract val rewardedInterstitialFactory: (
        Context, CoroutineScope, String, String, Int, AdBlockPosition,
    ) -> Pausable

    private val mainScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The scope is built lazily on the first load. Its SupervisorJob keeps one failed load from
     * cancelling the other jobs in the scope.
     */
    private val ioScope: Lazy<CoroutineScope> = lazy {
        CoroutineScope(dispatcher + SupervisorJob())
    }

    suspend fun loadAds(
        blocks: List<AdBlock>,
        timeout: Long,
        delay: Long,
        mode: ExecutionMode
    ) {
        // With no blocks, no list is cleared and nothing is loaded.
        if (blocks.isEmpty()) return

        val firstBlock = blocks.first()

        // Only the first block's format counts, so a list that mixes formats is built entirely
        // with this one factory. Any other format, such as a banner, falls back to the
        // interstitial factory.
        val factory = when (firstBlock.format) {
            AdType2.INTERSTITIAL -> interstitialFactory
            AdType2.REWARDED -> rewardedFactory
            AdType2.REWARDED_INTERSTITIAL -> rewardedInterstitialFactory
            else -> interstitialFactory
        }

        val loaderList = when (firstBlock.format) {
            AdType2.INTERSTITIAL -> interstitialAds
            AdType2.REWARDED -> rewardedAds
            AdType2.REWARDED_INTERSTITIAL -> rewardedInterstitialAds
            else -> interstitialAds
        }

        // The target list is cleared first, so a later load covers only the ads created by this call.
        loaderList.clear()
        blocks.forEach { block ->
            val ad = factory(
                get<Context>(),
                ioScope.value,
                placementKey,
                block.adUnitId,
                block.minEffectivePriceCents,
                config
            )

            // Each ad is placed by the type of the created object, not by loaderList. An
            // ActivityLauncher goes to rewardedAds only when the first block is REWARDED and to
            // rewardedInterstitialAds otherwise; any other result goes to interstitialAds.
            if (ad is ActivityLauncher)
                if (firstBlock.format == AdType2.REWARDED)
                    rewardedAds.add(ad)
                else rewardedInterstitialAds.add(ad)
            else interstitialAds.add(ad)
        }

        // The delay argument becomes each ad's own wait limit inside loadSingle, while timeout
        // bounds the whole batch.
        when (mode) {
            ExecutionMode.IN_PARALLEL -> loadInParallel(loaderList, timeout, delay)
            ExecutionMode.CONSEQUENTLY -> loadConsequently(loaderList, timeout, delay)
        }
    }

    /**
     * load list of ads one by one.
     */
    protected suspend fun loadConsequently(ads: List<Pausable>, timeOut: Long, adDelay: Long) {
        if (ads.isEmpty()) return
        val adType = getAdTypeName(ads[0])
        logger.info("Loading [consequently] ${ads.size} $adType ads.")
        // The loop runs inside a single async job, so each ad starts only after the previous
        // loadSingle has returned or hit its adDelay limit. The final state is the last ad's
        // result.
        val job = ioScope.value.async {
            var state: AdLoadState? = null
            for (ad in ads) {
                state = loadSingle(ad, adDelay)
            }
            state
        }
        var result: AdLoadState? = null
        val loadingTime = measureTimeMillis {
            // On timeout the wait stops and result stays null. The job belongs to ioScope, not to
            // this block, so it keeps loading the remaining ads. Example: with timeOut 5000 and
            // three ads taking 2000 ms each, the wait ends at 5000 ms while the third ad is still
            // loading.
            result = withTimeoutOrNull(timeOut) { job.await() }
        }
        logger.debug {
            // A batch that finishes in time but whose last ad timed out also yields null and is
            // logged as aborted.
            if (result != null)
                "$adType Ad loading [consequently] completed in $loadingTime ms. Timeout:$timeOut."
            else "Aborting of loading $adType Ads [consequently] in $loadingTime ms. Timeout:$timeOut."
        }
    }

    /**
     * load ads list in parallel.
     */
    protected suspend fun loadInParallel(ads: List<Pausable>, timeOut: Long, adDelay: Long) {
        if (ads.isEmpty()) return
        val adType = getAdTypeName(ads[0])
        logger.info("Loading [in parallel] ${ads.size} $adType ads.")
        // Each async starts at once under the default start mode, so all ads load concurrently,
        // and each is bounded by adDelay.
        val jobs = ads.map { ioScope.value.async { loadSingle(it, adDelay) } }
        var result: AdLoadState? = null
        val loadingTime = measureTimeMillis {
            val isLoaded: (AdLoadState?) -> Boolean = { it != null }
            result = if (jobs.isEmpty()) null else {
                // start() does nothing on jobs that are already running or finished.
                jobs.forEach { if (it.isActive.not()) it.start() }
                withTimeoutOrNull(timeOut) {
                    // awaitAll waits for every job, so the slowest ad must also finish within
                    // timeOut. The code then takes the first non-null state in list order: for
                    // example, [null, Loaded, Failed] gives Loaded. An exception thrown in any job
                    // is rethrown here.
                    jobs.awaitAll().firstOrNull(isLoaded)
                }
            }
        }
        logger.debug {
            if (result != null)
                "$adType Ad loading [in parallel] completed in $loadingTime ms. Timeout:$timeOut."
            else "Aborting of loading $adType Ads [in parallel] in $loadingTime ms. Timeout:$timeOut."
        }
    }

    private suspend fun loadSingle(ad: Pausable, timeOut: Long): AdLoadState? {
        // Every Pausable passed in must be an AbstractAdWrapper, or this cast throws
        // ClassCastException.
        ad as AbstractAdWrapper
        val adType = getAdTypeName(ad)
        val title = ad.javaClass.simpleName
        var result: AdLoadState? = null
        logger.debug { "Start loading ${adType} Ad [price:${ad.price}]" }
        // The load starts first. The wait for its state then runs in the wrapper's own scope.
        ad.loadAd()
        val loadResult = ad.scope.async {
            ad.awaitLoadState()
        }
        val loadingTime = measureTimeMillis {
            // A null result means no state arrived within timeOut. This timeout does not cancel
            // the async started in ad.scope.
            result = withTimeoutOrNull(timeOut) { loadResult.await() }
        }
        logger.debug {
            if (result != null)
                "Ad load completed in ${loadingTime}ms [timeout=$timeOut] [$title:${ad.price}]. State=[$result]"
            else "Aborting of loading of ${adType} Ad by timeout:$timeOut ms. [price: ${ad.price}]."
        }
        return result
    }

    /** Some ad of this network is loaded and not expired. */
    fun isReady(): Boolean =
        (bannerAds + interstitialAds + rewardedAds + rewardedInterstitialAds).any { (it as AbstractAdWrapper).isLoaded }

    /**
     * Rewarded and rewarded interstitial wrappers are both ActivityLauncher, so logs label both as
     * REWARDED.
     */
    private fun getAdTypeName(ad: Pausable): String =
        when (ad) {
            is ActivityLifecycleHandler -> "BANNER"
            is ActivityLauncher -> "REWARDED"
            else -> "INTERSTITIAL"
        }
}
