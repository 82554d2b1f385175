package ads6

import ads.AdsService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppScope
import apps.IInstalledAppsRepository
import com.vv.common.init.InitManagerState
import com.vv.vpn.VPNStatus
import core.ModuleHandler
import geo.getGeoTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.LogLevel
import org.koin.core.component.inject
import util.ErrorReporter
import app.vpn.VpnController
import kotlin.system.measureTimeMillis

/**
 * Keeps ads in step with the app lifecycle: when the app stops after ads are initialized, it
 * starts an ad refresh, and when the app starts again it cancels that refresh.
 */
class AdInitObserver(private val owner: IInstalledAppsRepository) : DefaultLifecycleObserver, ModuleHandler {
    private var refreshJob: Job? = null

    @Volatile
    private var initJob: Job? = null
    private var scheduledJob: Job? = null
    private var geoJob: Job? = null
    private val ioDispatcher = Dispatchers.IO
    private val initState = MutableStateFlow<InitManagerState>(InitManagerState.Created)
    private val initStateFlow = initState.asStateFlow()
    private val interstitialHelper by inject<InterstitialAdHelper>()
    private val rewardedHelper by inject<RewardedAdHelper>()
    private val bannerHelper by inject<BannerAdHelper>()
    private val nativeHelper by inject<NativeAdHelper>()
    private val appOpenHelper by inject<AppOpenAdHelper>()
    private val consentHelper by inject<ConsentHelper>()
    private val vpnManager by inject<VpnController>()
    private val adManager by inject<AdsService>()

    init {
        val message = "Instantiated $this"
        val tag = getLogger().tag
        if (getLogger().config.minSeverity <= LogLevel.Info) {
            getLogger().log(LogLevel.Info, tag, message, null)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Cancel the delayed refresh job
        refreshJob?.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        // No refresh is started while the ad activity is open.
        if (adManager.isAdActivityOpened()) {
            val tag = getLogger().tag
            if (getLogger().config.minSeverity <= LogLevel.Info) {
                getLogger().log(LogLevel.Info, tag, "Ad activity is opened, ignoring delayed refresh.", null)
            }
        } else if (initStateFlow.value is InitManagerState.Initialized) {
            // Cancel the previous job, just in case it hasn't finished yet and launch a new one.
            refreshJob?.cancel()
            // Runs in AppScope so the refresh outlives this observer's lifecycle owner. Only
            // onStart or the next onStop cancels it.
            refreshJob = AppScope.scope.launch(ioDispatcher) {
                initializeAds()
            }
        }
    }

    private suspend fun initializeAds() {
        try {
            adManager.initialize(getGeoTag())

            // Waits at most 3000 ms for the Initialized state. Null means the wait timed out, not
            // that initialization failed. Only the wait is timed, not the initialize call.
            val timeToInit = withTimeoutOrNull(3000L) {
                measureTimeMillis {
                    initStateFlow.first { it is InitManagerState.Initialized }
                }
            }

            if (timeToInit == null) {
                val tag = getLogger().tag
                if (getLogger().config.minSeverity <= LogLevel.Info) {
                    getLogger().log(LogLevel.Info, tag, "AdManager has not been initialized upon start.", null)
                }
            } else {
                val message = "AdManager has been initialized in $timeToInit ms."
                val tag = getLogger().tag
                if (getLogger().config.minSeverity <= LogLevel.Info) {
                    getLogger().log(LogLevel.Info, tag, message, null)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and reported but not rethrown, so the refresh job still
            // completes normally.
            val message = "Error occurred while initializing AdManager [${e.message}]"
            val tag = getLogger().tag
            if (getLogger().config.minSeverity <= LogLevel.Error) {
                getLogger().log(LogLevel.Error, tag, message, e)
            }
            ErrorReporter.report(e)
        }
    }

    private fun refreshGeoInfo() {
        // The previous geo job is cancelled before the VPN check, so even a skipped call stops a
        // refresh already in flight.
        geoJob?.cancel()
        val vpnStatus = vpnManager.status.value
        // Any status other than Disconnected, including transitional ones, skips the refresh.
        if (vpnStatus !is VPNStatus.Disconnected) {
            val message = "Geo info retrieve is skipped. Vpn status is: $vpnStatus"
            val tag = getLogger().tag
            if (getLogger().config.minSeverity <= LogLevel.Info) {
                getLogger().log(LogLevel.Info, tag, message, null)
            }
            return
        }
        geoJob = AppScope.scope.launch(ioDispatcher) {
            owner.refresh()
        }
    }
}
