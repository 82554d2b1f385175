/*
 * Coordinates ad loading and display: initialize fetches providers for a geo tag, keeps only the
 * vendors listed in AdsService.enabledAdProviders, loads settings, and creates one AdLoader per
 * vendor by reflection into the shared providers list. The flow and show methods read that list
 * when they are called, so they see only loaders added before the call. Interstitial display is
 * limited by flags in adsSettings and by a minimum interval measured from the last show time held
 * in the data store. The class also observes the process lifecycle to pause and resume ad units.
 */
package ads.manager

import ad.data.AdProvider
import ad.data.AdProvider2
import adloading.AdLoader
import ads.dto.AdType as AdType2
import ads.dto.AdsSettingsDTO
import ads.preferences.AdPreferences
import ads.show.ActivityLauncher
import ads.show.ActivityLifecycleHandler
import ads.show.ShowCase
import ads.show.InterstitialAd2
import ads.sync.AdBlockPosition
import ads.sync.AdProviderRepository
import ads.sync.ProviderConfigLoader
import ads.vendor.VendorSelector
import ads.wrapper.AbstractAdWrapper
import ads.wrapper.BannerAdWrapper
import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging.Logger2
import datastore.AppodealProviderService
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import service.AdsService
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class AdsManager(
    private val context: Context,
    private val dataStore: AppodealProviderService
) : AdsService, DefaultLifecycleObserver, KoinComponent {

    private val logger by lazy {
        Logger2(Logger2.config, AdsManager::class.java.simpleName)
    }

    /**
     * Filled only by initialize, with one entry per vendor whose class could be created; every
     * flow and show method reads it at call time.
     */
    private val providers = arrayListOf<AdLoader>()
    /**
     * Created on first use under a lock; ServiceProvider kind 0 resolves it from Koin, and it is
     * also passed to each reflected loader's constructor.
     */
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 0))

    /**
     * Kind 1 yields the ProviderConfigLoader that initialize uses once to fill adsSettings.
     */
    private val configLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 1))

    private lateinit var targetGeoTag: String
    private val initialized = AtomicBoolean(false)

    private var interstitialJob: Job? = null
    /**
     * Set only after initialize finds at least one allowed provider; showAd and showRewardedAd
     * check it first and fall back to their callbacks while it is unset.
     */
    private lateinit var adsSettings: AdsSettingsDTO
    private val dispatcher = Dispatchers.Default
    /**
     * SupervisorJob keeps one failed interstitial job from cancelling the scope for later jobs.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher + CoroutineName("[AdManagerScope]"))
    /**
     * Read once, blocking, from the first data store value; later changes to adsEnabled are not
     * seen by isEnabled.
     */
    private val enabled: Boolean by lazy {
        runBlocking(dispatcher) { dataStore.data.first() }.adsEnabled
    }

    init {
        logger.info("Instantiating: $this")
    }

    /**
     * Requires adsSettings to be set, and showAd checks this before calling. Example: 30 seconds
     * between ads gives 30000 ms, so with the last show at 1000000 ms the result turns true once
     * the clock reaches 1030000.
     */
    private fun getInterstitialStatus(): Boolean {
        val passed = synchronized(AdsService::class.java) {
            val delayedTime = adsSettings.secondsBetweenInterstitialAdsShowAllowed * 1000
            val preferences: AdPreferences = runBlocking(Dispatchers.Default) { dataStore.data.first() }
            System.currentTimeMillis() >= preferences.lastTimeInterstitialAdWasShown + delayedTime
        }
        logger.info("Interstitial Ad show allowed:$passed")
        return passed
    }

    /**
     * Runs a weighted round for each format in the order banner, interstitial, rewarded, before
     * any loader is created.
     */
    private suspend fun loadAllFormats(providers: List<AdProvider2>) {
        VendorSelector.runWeightedRound(providers, AdType2.BANNER)
        VendorSelector.runWeightedRound(providers, AdType2.INTERSTITIAL)
        VendorSelector.runWeightedRound(providers, AdType2.REWARDED)
    }

    override fun getAdsFlow(): Flow<Boolean> {
        // Only rewarded and rewarded interstitial units count, and only from loaders present at
        // call time.
        val ads = arrayListOf<ActivityLauncher>().apply {
            for (ad in providers) {
                addAll(ad.rewardedAds + ad.rewardedInterstitialAds)
            }
        }

        val flows = ads.map { (it as AbstractAdWrapper).stateView }

        // After each state change from any unit, every unit is checked again and true is emitted
        // if any is loaded; repeated values are dropped, and with no units nothing is emitted.
        val mergedFlow = flows.merge()
            .map { ads.any { ad -> (ad as AbstractAdWrapper).isLoaded } }
            .distinctUntilChanged()

        return mergedFlow
    }

    override fun showRewardedAd(
        activity: Activity,
        onDismiss: () -> Any?,
        onAdDismiss: () -> Any?
    ) {
        if (!::adsSettings.isInitialized) {
            logger.warn("AdSettings was not initialized. Skipping showing Rewarded Ad.")
            onDismiss.invoke()
        } else {
            // Both rewarded kinds compete in one selection; when none is chosen only onAdDismiss
            // runs, otherwise the selected unit receives both callbacks.
            val rewardedAds = arrayListOf<ActivityLauncher>().apply {
                for (ad in providers) {
                    addAll(ad.rewardedAds + ad.rewardedInterstitialAds)
                }
            }
            VendorSelector.run {
                val selected = selectVendor(getPreferredVendor(rewardedAds), rewardedAds)
                if (selected == null) onAdDismiss.invoke()
                else selected.launch(activity, onDismiss, onAdDismiss)
            }
        }
    }

    /**
     * The banner to show: on each banner's state change the vendor rotation selects again among the
     * banners, and the selection is emitted even when it is null. Banners are captured at call time.
     */
    override fun getBannerFlow(): Flow<BannerAdWrapper?> {
        // Banner units from loaders present now; each must be an AbstractAdWrapper or the cast
        // below throws.
        val adUnits = flattenAdUnits()
        return adUnits.map { (it as AbstractAdWrapper).stateView }.merge().map { state ->
            val selectedBanner = VendorSelector.selectVendor(VendorSelector.getPreferredVendor(adUnits), adUnits) as BannerAdWrapper?
            // The price is read only when debug logging is enabled.
            logger.debug { "Banner Ad state has been changed: $state. Price: ${selectedBanner?.price}" }
            selectedBanner
        }
    }

    override fun getInitFlow(): Flow<Boolean> {
        val bannerStates = flattenAdUnits().map { (it as AbstractAdWrapper).stateView }
        // runningReduce latches: banner states not loaded, loaded, not loaded give false, true,
        // true, so one loaded banner keeps the flow true. That result is combined with isEnabled
        // and changes are stored in initialized. onStart first emits the stored value, so a new
        // collector sees the last known state before any banner changes.
        return bannerStates.merge()
            .map { it.isLoaded }
            .runningReduce { anyLoaded, loaded -> anyLoaded || loaded }
            .map { loaded -> loaded && isEnabled() }
            .distinctUntilChanged { old, new -> old == new }
            .onEach { initialized.set(it) }
            .onStart { emit(initialized.get()) }
    }

    /**
     * Order matters: the settings and loaders are set only after the empty check, so with no
     * allowed provider adsSettings stays unset and the show methods just run their callbacks.
     */
    override suspend fun initialize(targetGeoTag: String) {
        this.targetGeoTag = targetGeoTag
        // Lifecycle observers must be added on the main thread, so the registration switches
        // there; it happens even if no provider is allowed later.
        withContext(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AdsManager)
        }

        val expectedAdProviders = AdsService.enabledAdProviders
        val expectedKeys = expectedAdProviders.map { it.vendorName }

        // get Ad Providers for this client from the server
        val retrievedProviders = (repository as AdProviderRepository).fetchAdProviders(this.targetGeoTag)

        // keep only the AdProviders that are enabled in the app
        val allowedProviders = retrievedProviders.filter {
            // Matches each server vendor value against the vendorName of the app's enabled
            // providers; for example, a server list of two vendors where only one is enabled keeps
            // just that one.
            expectedKeys.contains(it.vendor.value)
        }

        if (allowedProviders.isEmpty()) {
            logger.info(
                "Filtered AdProviders are empty. " +
                        "GeoTag: $targetGeoTag; " +
                        "EnabledAdProviders: $expectedAdProviders; " +
                        "AdProviders from server: $retrievedProviders"
            )
            return
        }

        adsSettings = (configLoader as ProviderConfigLoader).loadConfig()

        loadAllFormats(allowedProviders)

        // instantiate the ad providers by reflection
        for (provider in allowedProviders) {
            // The vendor value must name an AdProvider constant, which supplies the class to load.
            val className = AdProvider.valueOf(provider.vendor.value).getAdProviderClassName()
            val ad = try {
                // The class needs a public constructor taking Context, Map, a primitive int
                // weight, a primitive int priority and AdBlockPosition; any failure to find or
                // call it is logged, and that vendor is skipped while the rest still load.
                Class.forName(className)
                    .getConstructor(
                        Context::class.java, Map::class.java, Int::class.java, Int::class.java,
                        AdBlockPosition::class.java
                    ).newInstance(
                        context.applicationContext,
                        provider.params,
                        provider.weight,
                        provider.priority,
                        repository
                    ) as AdLoader
            } catch (exception: Exception) {
                logger.error("Couldn't instantiate ad provider [$className].", exception)
                null
            }

            ad?.let { providers.add(it) }
        }
    }

    override fun isAnyAdReady(): Boolean {
        // False before initialize or when no loader was created.
        return providers.any { it.isReady() }
    }

    override fun onPause(owner: LifecycleOwner) {
        logger.debug("Pause")
        // Pauses units of all four kinds, but onResume below resumes only banners.
        for (adProvider in providers) {
            adProvider.interstitialAds.forEach { it.pause() }
            adProvider.rewardedAds.forEach { it.pause() }
            adProvider.rewardedInterstitialAds.forEach { it.pause() }
            adProvider.bannerAds.forEach { it.pause() }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        logger.debug("Resume")
        for (adProvider in providers) {
            adProvider.bannerAds.forEach { it.resume() }
        }
    }

    companion object {
        /**
         * Declared as an extension in the companion so it can read the private providers list; it
         * returns a new list of banner units from loaders present at call time.
         */
        private fun AdsManager.flattenAdUnits(): ArrayList<ActivityLifecycleHandler> {
            return arrayListOf<ActivityLifecycleHandler>().apply {
                for (ad in providers) {
                    addAll(ad.bannerAds)
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override suspend fun requestConsent() {
        coroutineScope {
            // Increments consentAskedTimes by one through the store's update transform, which
            // receives the current value.
            dataStore.updateData { it.copy(consentAskedTimes = it.consentAskedTimes + 1) }
        }
    }

    override suspend fun trackSession(uuid: UUID) {
        // Runs on the Default dispatcher whatever the caller's context.
        withContext(dispatcher) {
            (repository as AdProviderRepository).sendAdStats(uuid)
        }
    }

    override fun showAd(
        activity: Activity,
        showCase: ShowCase,
        callback: (() -> Unit)?
    ) {
        if (!::adsSettings.isInitialized) {
            logger.warn("AdSettings was not initialized. Skipping showing Interstitial Ad.")
            callback?.invoke()
        } else {
            // StartApp and StopVPN show nothing when their setting is off; StartVPN always goes on
            // to the interval check.
            when (showCase) {
                ShowCase.StartApp -> if (!adsSettings.showAdOnStartApp) {
                    callback?.invoke()
                    return
                }
                ShowCase.StopVPN -> if (!adsSettings.showAdOnStopVpn) {
                    callback?.invoke()
                    return
                }
                ShowCase.StartVPN -> Unit
            }

            if (getInterstitialStatus()) {
                // Check that only one job can be running
                interstitialJob?.cancel()
                // Cancelling first means a pending earlier request is dropped. The loader list is
                // read inside the job, and selection and showing run on the main thread; when no
                // unit is selected the callback runs there instead, so the callback is either run
                // or handed to the selected ad.
                interstitialJob = scope.launch {
                    val interstitialAds = providers.flatMap { it.interstitialAds }
                    withContext(Dispatchers.Main) {
                        VendorSelector.selectVendor(VendorSelector.getPreferredVendor(interstitialAds), interstitialAds)
                            ?.let { (it as InterstitialAd2).showInterstitial(activity, callback) }
                            ?: callback?.invoke()
                    }
                }
                return
            }
            // The interval has not passed yet: no ad is shown and the caller continues at once.
            callback?.invoke()
        }
    }
}
