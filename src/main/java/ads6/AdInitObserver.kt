/*
 * Drives ad start-up from lifecycle callbacks and exposes the init state and the injected
 * repositories to InitManagerRoutine through ModuleHandler. initialize runs that routine over this
 * object. Each onStop, once initState is Initialized and no ad activity is open, launches
 * initializeAds on the app scope, and onStart cancels that job. initializeAds starts AdsService
 * with the geo tag, then waits up to three seconds for initState to reach Initialized and logs the
 * wait. switchToHome and refreshGeoInfo each cancel their previous job before launching a new one,
 * so at most one of each is pending.
 */
package ads6

import service.AdsService
import app.country.AdRepo
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.country.DeviceSettingsManager
import app.country.VpnConfigCleaner
import app.country.ApiEndpointsRepository
import app.init.InitManagerRoutine
import app.logging.Logger2
import app.vpn.VpnStateHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.AppContext
import app.country.InstalledAppsRepository as IInstalledAppsRepository
import com.vv.common.init.InitManagerState
import com.vv.vpn.VPNStatus
import app.init.ModuleHandler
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
import errors.ErrorReporter
import app.vpn.VpnController
import kotlin.system.measureTimeMillis

/**
 * The owner parameter is the installed-apps repository that refreshGeoInfo refreshes, not a
 * LifecycleOwner.
 */
class AdInitObserver(private val owner: IInstalledAppsRepository) : DefaultLifecycleObserver, ModuleHandler, KoinComponent {
    /**
     * The job launched by onStop and cancelled by onStart.
     */
    private var refreshJob: Job? = null

    @Volatile
    var initJob: Job? = null
    /**
     * The pending RefreshTask from switchToHome; it is replaced, never run twice at once.
     */
    private var scheduledJob: Job? = null
    private var geoJob: Job? = null
    private val ioDispatcher = Dispatchers.IO
    /**
     * Starts at Created; initializeAds waits on it reaching Initialized, and onStop only refreshes
     * in that state.
     */
    val initState = MutableStateFlow<InitManagerState>(InitManagerState.Created)
    private val initStateFlow = initState.asStateFlow()
    // The steps (DeviceSetupTask, RefreshTask, UuidRegistrationTask) take these lazies by value and
    // cast them to the repositories that they stand for.
    val interstitialHelper = inject<ApiEndpointsRepository>()
    val rewardedHelper = inject<DeviceGuidRepository>()
    val bannerHelper = inject<CountryRepository>()
    val nativeHelper = inject<VpnConfigCleaner>()
    val appOpenHelper = inject<DeviceSettingsManager>()
    val consentHelper = inject<AdRepo>()
    private val vpnManager by inject<VpnController>()
    val adManager = inject<AdsService>()
    private val logger = Logger2(Logger2.shared.config, "InitManager")

    // The members that InitManagerRoutine and the splash (as ModuleHandler) use.
    val state: StateFlow<InitManagerState> get() = initStateFlow
    /**
     * state, stateFlow and mutableState all point at the same initState, so a write through
     * mutableState is seen by every collector of the other two.
     */
    val mutableState get() = initState
    override val stateFlow: StateFlow<InitManagerState> get() = initStateFlow
    val vpnController: VpnController get() = vpnManager
    /**
     * Resolves the AdRepo lazy on first read.
     */
    val adRepo: AdRepo get() = consentHelper.value

    fun logger(): Logger2 = logger

    fun getLogger(): Logger2 = logger

    /**
     * Runs the init routine. Its side jobs (the country list refresh) run under a supervisor: a
     * failed one is logged and the routine goes on to its own steps, which report the error.
     */
    override suspend fun initialize() = withContext(CoroutineExceptionHandler { _, e -> logger.error("Init side job failed.", e) }) {
        supervisorScope { with(InitManagerRoutine(this@AdInitObserver)) { run(false) } }
    }

    fun switchToHome() {
        // From home on, the init asks for a refresh after a minute (RefreshTask 3).
        scheduledJob?.cancel()
        scheduledJob = AppContext.appScope.launch(block = RefreshTask(3, this))
    }

    companion object {
        /**
         * Gives callers outside the class a way to reach the private initializeAds.
         */
        suspend fun initializeAds(observer: AdInitObserver) = observer.initializeAds()
    }

    init {
        val message = "Instantiated $this"
        val tag = getLogger().tag
        // The severity check happens before the log call, so nothing is logged below the
        // configured Info level; the same guard is used for every log in this class.
        if (getLogger().config.minSeverity <= LogLevel.Info) {
            getLogger().log(LogLevel.Info, tag, message, null)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Cancel the delayed refresh job
        refreshJob?.cancel()
    }

    override fun onStop(owner: LifecycleOwner) {
        // While an ad activity is showing, no refresh is launched and the existing refreshJob is
        // left running.
        if (adManager.value.isAdActivityOpened()) {
            val tag = getLogger().tag
            if (getLogger().config.minSeverity <= LogLevel.Info) {
                getLogger().log(LogLevel.Info, tag, "Ad activity is opened, ignoring delayed refresh.", null)
            }
        } else if (initStateFlow.value is InitManagerState.Initialized) {
            // Cancel the previous job, just in case it hasn't finished yet and launch a new one.
            refreshJob?.cancel()
            refreshJob = AppContext.appScope.launch(ioDispatcher) {
                initializeAds()
            }
        }
    }

    private suspend fun initializeAds() {
        try {
            // Starts AdsService first; the timed wait below only measures how long initState takes
            // to reach Initialized afterwards.
            adManager.value.initialize(getGeoTag())

            // Null means the three seconds ran out; otherwise the elapsed milliseconds, which are
            // 0 when the state is already Initialized, since first returns at once.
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
        } catch (e: CancellationException) {
            // Rethrown so that cancelling refreshJob in onStart actually stops this coroutine
            // instead of being logged as a failure.
            throw e
        } catch (e: Exception) {
            val message = "Error occurred while initializing AdManager [${e.message}]"
            val tag = getLogger().tag
            if (getLogger().config.minSeverity <= LogLevel.Error) {
                getLogger().log(LogLevel.Error, tag, message, e)
            }
            // Any other failure is logged and reported but not rethrown, so the launching
            // coroutine ends normally.
            ErrorReporter.report(e)
        }
    }

    private fun refreshGeoInfo() {
        // The previous job is cancelled even when this call goes on to skip the refresh.
        geoJob?.cancel()
        // The controller is cast to VpnStateHolder to read its current status; the refresh only
        // runs while the VPN is fully Disconnected, so connecting states skip it too.
        val vpnStatus = (vpnManager as VpnStateHolder).status.value
        if (vpnStatus !is VPNStatus.Disconnected) {
            val message = "Geo info retrieve is skipped. Vpn status is: $vpnStatus"
            val tag = getLogger().tag
            if (getLogger().config.minSeverity <= LogLevel.Info) {
                getLogger().log(LogLevel.Info, tag, message, null)
            }
            return
        }
        geoJob = AppContext.appScope.launch(ioDispatcher) {
            owner.refreshInstalledApps(false)
        }
    }
}
