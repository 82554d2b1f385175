package splash

import ads.util.RemoteConfigManager
import app.net.NetworkErrorBus
import app.screens.ConsentFlowTask
import app.screens.ConsentManager2
import neterror.NetError
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.ModuleHandler
import app.logging.LogLevel
import app.logging.Logger2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.vv.common.init.InitManagerState
import com.vv.common.init.InitManagerState.ErrorState
import com.vv.common.init.InitManagerState.Initialized
import com.vv.common.init.InitManagerState.Loading
import com.vv.common.init.InitManagerState.UserLocked
import failure.InitErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lock.UserLockedEvent
import navigation.OpenMainEvent
import progress.LoadingProgress
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * The splash step's view model: runs the init manager and turns its states into the splash's
 * progress and events (the mapping of StartupCoroutine case 15).
 */
class SplashViewModel(private val initManager: ModuleHandler, private val consent: ConsentManager2) : ViewModel() {
    val uiState = MutableStateFlow(LoadingProgress("", 0f))
    val events = Channel<Any>(Channel.UNLIMITED)

    @Volatile
    var initJob: Job? = null
    val logger = Logger2(Logger2.shared.config, "SplashViewModel")

    init {
        val skipInitialized = Ref.BooleanRef()
        viewModelScope.launch { initManager.stateFlow.collect { onState(it, skipInitialized) } }
        // The consent step's progress, until the init reports its own.
        viewModelScope.launch { consent.stateHolder.collect { uiState.value = LoadingProgress(it.stateMsg, it.progress) } }
        // The consent step's errors (connectivity, backend session) end it, and show as the init's do.
        viewModelScope.launch { NetworkErrorBus.errors.collect { if (it is NetError) events.send(InitErrorEvent(it.code, RetryAction())) } }
    }

    /**
     * The consent step (ConsentFlowTask on the consent view model: connectivity, region, remote
     * switches, backend session, the form where the region needs one), which starts the init.
     */
    suspend fun initialize(activity: Activity) {
        RemoteConfigManager.fetchAndActivate2()
        coroutineScope { ConsentFlowTask(consent, activity).run(this) }
    }

    /**
     * Starts the init on IO (EffectHandler mode 1): a repeated start does not relaunch it while
     * the previous job is active.
     */
    fun start(activity: Activity) {
        val job = initJob
        if (job != null && job.isActive) {
            logger.warn("Splash screen init is still in progress.")
        } else {
            initJob = viewModelScope.launch(Dispatchers.IO) { initialize(activity) }
        }
    }

    private suspend fun onState(state: InitManagerState, skipInitialized: Ref.BooleanRef) {
        // Every state but Loading is logged once to analytics.
        if (state !is Loading) {
            Firebase.analytics.logEvent("INIT_STATUS") {
                param("item_name", "InitStatus")
                param("value", state.toString())
            }
        }
        when (state) {
            is Loading -> uiState.value = LoadingProgress(state.statusMsg, state.progress)
            is UserLocked -> events.send(UserLockedEvent(state.guid, state.lockMessage))
            is Initialized -> if (skipInitialized.element) skipInitialized.element = false else events.send(OpenMainEvent())
            is ErrorState -> {
                if (logger.config.minSeverity <= LogLevel.Info) logger.log(LogLevel.Info, logger.tag, "Error state received: $state", null)
                events.send(InitErrorEvent(state.netError.code, RetryAction()))
            }
            else -> if (logger.config.minSeverity <= LogLevel.Error) {
                logger.log(LogLevel.Error, logger.tag, "Unexpected init manager state occurred in splash. State: $state", null)
            }
        }
    }
}
