/*
 * Base class that runs one ad unit's lifecycle as a state machine held in a MutableStateFlow.
 * scheduleReload and onAdClosed lead to loadAd, which sets LoadingState and calls the subclass's
 * loadAdInternal; the subclass then reports back through onAdLoaded or onAdLoadError. Impression
 * and click callbacks send events to the repository through sendEvent, and closing an ad rotates
 * the vendor, releases the backend and starts new loads. destroy2 is terminal: it sets
 * DestroyedState, which makes loadAd return early, cancels the routine reload and calls release.
 */
package ads.wrapper

import android.content.Context
import androidx.annotation.CallSuper
import ads.dto.AdType as AdType2
import ads.dto.EventType
import ads.service.AdsService
import ads.show.ActivityLauncher
import ads.show.ActivityLifecycleHandler
import ads.show.AdShowHelper
import ads.show.AdState
import ads.show.DestroyedState
import ads.show.ErrorState
import ads.show.IdleState
import ads.show.InterstitialAd2
import ads.show.LoadedState
import ads.show.LoadingState
import ads.show.Pausable
import ads.sync.AdBlockPosition
import ads.sync.AdProviderRepository
import ads.vendor.AdMessenger
import ads.vendor.VendorSelector
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.first
import ads.show.AdLoadState
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Wrapper for an Ad with a single ad unit id and ad vendor.
 */
abstract class AbstractAdWrapper(
    val scope: CoroutineScope,
    val vendor: String, @JvmField val adUnitId: String, val price: Int,
    private var eventListener: AdBlockPosition?
) : Pausable, AdShowHelper, KoinComponent {
    companion object {
        /**
         * An ad stays fresh for one hour: onAdLoaded stores now plus 3,600,000 ms as the
         * LoadedState expiry, so an ad loaded at t=0 expires at t=3,600,000.
         */
        val AD_EXPIRY_MILLIS = TimeUnit.HOURS.toMillis(1)
        val RELOAD_DELAY = 10L.seconds
        val LOAD_TIMEOUT = 2L.minutes
    }

    /**
     * scheduleReload resets this to RELOAD_DELAY (10 seconds) every time before the delay runs.
     */
    private var reloadDelay = RELOAD_DELAY
    val pendingLoad = AtomicBoolean(false)
    /** Set when the ad opens full screen. */
    val isShown = AtomicBoolean(false)
    /**
     * Wall-clock time when loadAd last started; onAdLoaded reads it to log the load duration.
     */
    var loadStartTime = 0L
    /**
     * Writers use compareAndSet loops or update, so each concurrent callback replaces the whole
     * state at once.
     */
    val state = MutableStateFlow<AdState>(IdleState)
    val stateView = state.asStateFlow()
    private val adCounter = AtomicInteger(3)
    private var reloadDisabled = false
    /**
     * scheduleReload cancels this before it starts a new one, and destroy2 cancels it.
     */
    private var reloadJob: Job? = null

    init {
        logger.debug { "Instantiating. ${describe()}" }
        // Every wrapper schedules its first load RELOAD_DELAY after it is constructed, without any
        // caller asking.
        scheduleReload()
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps two wrapper types with the same vendor and unit apart;
        // price is ignored, so two wrappers that differ only in price are equal.
        if (other?.javaClass != javaClass) return false

        other as AbstractAdWrapper

        if (vendor != other.vendor) return false
        if (adUnitId != other.adUnitId) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = vendor.hashCode()
        result = 31 * result + adUnitId.hashCode()
        return result
    }

    abstract val logger: Logger2

    /** Loaded and not expired. */
    val isLoaded: Boolean
        get() = state.value.isLoaded

    /** Waits until the load that runs ends, loaded or failed. */
    suspend fun awaitLoadState(): AdLoadState = state.first { it is LoadedState || it == ErrorState }
    /**
     * Called from destroy2, from onAdClosed, and from onAdLoadError when its flag is set, so it
     * can run more than once for one wrapper.
     */
    abstract fun release()
    /**
     * Subclasses must finish by calling onAdLoaded or onAdLoadError, because only those calls move
     * the state out of LoadingState.
     */
    abstract suspend fun loadAdInternal()

    /**
     * Reports an ad event to the ad provider's repository.
     */
    fun sendEvent(eventType: EventType, impressions: Long? = null, vendor: String? = null, priceMicro: String? = null) {
        // Does nothing once destroy2 has cleared the listener, and the cast throws if the listener
        // is not an AdProviderRepository. The vendor parameter shadows the property and defaults
        // to null. Sending runs in a new coroutine, so this returns before the event is delivered.
        eventListener?.let {
            val repository = it as AdProviderRepository
            scope.launch { repository.sendEvent(adUnitId, eventType, impressions, vendor, priceMicro) }
        }
    }

    final fun destroy2() {
        // An early return keeps release and listener clearing from running again on sequential
        // calls.
        if (stateView.value == DestroyedState) {
            return
        }
        // Retry until DestroyedState replaces whatever state a concurrent callback wrote in
        // between.
        while (true) {
            val oldValue = state.value
            if (state.compareAndSet(oldValue, DestroyedState)) {
                break
            } else {
                continue
            }
        }
        reloadJob?.let { it.cancel("Routine reload Ad job has been canceled.") }
        // release runs after DestroyedState is set, so any loadAd started by a reload coroutine
        // that is still running returns early.
        release()
        eventListener = null
    }

    final fun describe(): String = "[Price:$price | AdUnit:$adUnitId]"

    /**
     * This should be called when Ad is successfully loaded.
     */
    @CallSuper
    open fun onAdLoaded(vendorLogSuffix: String) {
        pendingLoad.getAndSet(false)
        // Replaces any current state with a LoadedState that expires AD_EXPIRY_MILLIS after this
        // moment.
        var oldState: AdState?
        do {
            oldState = state.value
        } while (!state.compareAndSet(oldState, LoadedState(System.currentTimeMillis() + AD_EXPIRY_MILLIS)))
        // For example, loadAd at 1,000 ms and this callback at 3,500 ms logs "Ad loaded in
        // 2500ms".
        val loadTime = System.currentTimeMillis() - loadStartTime
        val adType = getAdType()
        logger.info {
            buildString {
                append(adType).append(" Ad loaded in ").append(loadTime).append("ms. ")
                    .append(describe()).append(" ").append(vendorLogSuffix)
            }
        }

        if (AdsService.isDebugMessagesEnabled()) {
            AdMessenger.showMessage(get<Context>(), "$adType Ad loaded in ${loadTime}ms. $vendorLogSuffix")
        }
    }

    /**
     * Checks run in order, so a type that implements both ActivityLauncher and InterstitialAd2
     * reports as Rewarded; types that match none fall back to the class's simple name.
     */
    fun getAdType(): String = when (this) {
        is ActivityLauncher -> "Rewarded"
        is InterstitialAd2 -> "Interstitial"
        is ActivityLifecycleHandler -> "Banner"
        else -> javaClass.simpleName
    }

    /**
     * When release is true, the vendor object is freed before ErrorState is set, and ErrorState
     * ends any awaitLoadState wait as a failure.
     */
    final fun onAdLoadError(vendorLogSuffix: String, release: Boolean) {
        if (release) this.release()
        val adType = getAdType()
        while (true) {
            val oldState = state.value
            if (state.compareAndSet(oldState, ErrorState)) {
                break
            } else {
                continue
            }
        }
        logger.error { "$adType Ad load error. ${describe()} $vendorLogSuffix" }
    }

    final fun onAdImpression() {
        sendEvent(EventType.IMPRESSION)
        val adType = getAdType()
        logger.debug { "$adType onAdImpression called. ${describe()}" }
    }

    final fun onAdClicked() {
        // Only banners rotate the vendor on a click; other types rotate in onAdClosed.
        if (this is ActivityLifecycleHandler) {
            VendorSelector.rotateVendors(AdType2.BANNER, vendor)
        }
        sendEvent(EventType.CLICK)
        val adType = getAdType()
        logger.debug { "$adType onAdClicked called. ${describe()}" }
    }

    final fun onAdClosed(vendorLogSuffix: String) {
        val isInterstitial = this is InterstitialAd2
        // Only interstitials return to IdleState on close; other types keep their state, which
        // loadAd accepts unless it is LoadingState or DestroyedState.
        if (isInterstitial) {
            state.update { IdleState }
        }
        val adType = getAdType()
        logger.debug { "$adType onAdClosed. ${describe()} $vendorLogSuffix" }
        if (isInterstitial)
            AdsService.onInterstitialClosed()

        // Any wrapper that is neither ActivityLauncher nor InterstitialAd2 rotates as a banner.
        val type = when (this) {
            is ActivityLauncher -> AdType2.REWARDED
            is InterstitialAd2 -> AdType2.INTERSTITIAL
            else -> AdType2.BANNER
        }

        VendorSelector.rotateVendors(type, vendor)
        release()
        // A close starts two loads: one after one second through DelayedReloadRoutine mode 0, and
        // the routine one after RELOAD_DELAY. reloadJob does not track the one-second coroutine,
        // so destroy2 does not cancel it, but loadAd returns on DestroyedState.
        scope.launch { DelayedReloadRoutine(this@AbstractAdWrapper, 0)() }
        scheduleReload()
    }

    fun scheduleReload() {
        // When reloadDisabled is set, no load is scheduled and any existing reloadJob keeps
        // running.
        if (reloadDisabled) return

        val adType = this.getAdType()

        reloadDelay = RELOAD_DELAY
        reloadJob?.let { it.cancel("cancel routine reload ad") }
        // Runs on Dispatchers.Default, so on this path loadAd and loadAdInternal run off the main
        // thread.
        reloadJob = scope.launch(Dispatchers.Default) {
            logger.debug { "$adType Ad load starting shortly, in $reloadDelay." }
            delay(reloadDelay)
            loadAd()
        }
    }

    /**
     * Starts loading an ad unless it is destroyed or already loading.
     */
    @CallSuper
    open suspend fun loadAd() {
        // Only DestroyedState and LoadingState block a load; any other state, including a still
        // valid LoadedState, starts a new one.
        if (stateView.value == DestroyedState || stateView.value == LoadingState) {
            logger.info { "Ad is destroyed or is already in Loading state. Aborting load again." }
            return
        }
        loadStartTime = System.currentTimeMillis()
        // LoadingState is set before loadAdInternal, so awaitLoadState keeps waiting and later
        // loadAd calls return early until the subclass reports back.
        state.update { LoadingState }
        loadAdInternal()
        logger.debug { "Loading ad. ${describe()}" }
    }

    @CallSuper
    override fun pause() {
        logger.warn { "Pause is not implemented here." }
    }
}
