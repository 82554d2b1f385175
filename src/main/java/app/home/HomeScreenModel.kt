package app.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import ads.util.DnsProbe
import api.dto.ServerCountryDTO
import api.dto.VPNConfigDTO
import app.country.CountryRepository
import app.country.DeviceGuidRepository
import app.country.VpnConfigCleaner
import app.country.VpnConfigLoader
import app.inject.ConnectionSessionManager
import app.inject.TrafficUiState
import app.tasks.DispatchingTask
import app.logging.Logger2
import app.ui.vpn.ConnectedUiState
import app.ui.vpn.CountryUiState
import app.ui.vpn.ServerCountryUiState
import app.ui.vpn.VPNStatusUIState
import app.vpn.VpnController
import app.vpn.VpnStopReason
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.navigator.Navigator
import com.vv.common.util.RewardType
import com.vv.vpn.VPNStatus
import android.os.SystemClock
import app.country.DeviceSettingsManager
import app.messages.MessageSender
import app.network.api.DeviceSettingsApi
import com.cytabex.vpntube.R
import exceptions.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import service.AdsService
import ads.show.ShowCase
import ads.dto.AdsSettingsDTO
import ads3.AdSettingsApi
import org.koin.core.context.GlobalContext

/** The compiled-form callers' name of the home screen's view model. */
typealias EventSink = HomeScreenModel

/**
 * The home screen's view model: the selected country (CountryRepository), the VPN status
 * (VpnController), the traffic of the connection, the dialogs' flags and the screen's events.
 */
class HomeScreenModel(
    val deviceGuid: DeviceGuidRepository,
    val countryRepository: CountryRepository,
    val vpnState: VpnController,
    val sessionManager: ConnectionSessionManager,
    val vpnConfigLoader: VpnConfigLoader,
    val vpnConfigCleaner: VpnConfigCleaner,
    val dataStore: DataStore<Preferences>,
    val adManager: AdsService,
    val initManager: app.init.ModuleHandler,
    val context: Context,
) : ScreenModel {

    val scope get() = screenModelScope

    private val application get() = context.applicationContext as Application

    val isRelease: Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0

    /** The watchdog stop whose dialog was closed: it shows as a plain disconnect. */
    private val watchDogSeen = MutableStateFlow<VPNStatus?>(null)

    val vpnStatusState: StateFlow<VPNStatusUIState> = combine(vpnState.state, watchDogSeen) { status, seen ->
        if (status === seen) VPNStatusUIState.Disconnected(null) else status.toUiState()
    }.stateIn(scope, SharingStarted.Eagerly, vpnState.state.value.toUiState())

    /** The selected country, again whenever the country list changes. */
    val selectedCountry: StateFlow<CountryUiState?> = countryRepository.countriesFlow
        .map { countryRepository.getSelectedCountry().toCountryUiState(application) }
        .stateIn(scope, SharingStarted.Eagerly, countryRepository.getSelectedCountry().toCountryUiState(application))

    val trafficUiState = MutableStateFlow(TrafficUiState())
    val timeCountUiState = MutableStateFlow(0f)
    val trafficProgressState = MutableStateFlow(TrafficProgressUiState())
    val bannerUiState = MutableStateFlow(BannerUi())
    val rewardButtonsVisible = MutableStateFlow(false)
    val resultDialogState = MutableStateFlow(Pair(false, false))
    val rewardTypeState = MutableStateFlow<RewardType?>(null)
    /** The rate-app prompt's flag (the home's ConsentDialog, five stars), which the compiled click handlers clear. */
    @JvmField val allowedTime = MutableStateFlow(false)
    val showConsentDialog get() = allowedTime
    /** The VPN start in progress, which a stop cancels. */
    var activeJob: Job? = null
    /** Whether the home has started: OnScreenStartEvent comes again each time the user returns to it. */
    private var started = false

    init {
        scope.launch { vpnStatusState.collectLatest { if (it is ConnectedUiState) followTraffic() } }
        // The reward buttons while a rewarded ad is loaded.
        scope.launch { adManager.getAdsFlow().collect { rewardButtonsVisible.value = it } }
        // The banner, once one is ready: the banner flow follows the banners that exist when it is asked for.
        scope.launch {
            if (adManager.getInitFlow().firstOrNull { it } == true) adManager.getBannerFlow().collect { bannerUiState.value = BannerUi(it) }
        }
    }

    /** What was left of the session's allowance at [leftAt], when the session had used [usedAt] bytes. */
    private var bytesLeft = 0L
    private var secondsLeft = 0L
    private var usedAt = 0L
    private var leftAt = 0L

    private val sessionBytes get() = sessionManager.totalBytesReceived + sessionManager.totalBytesSent

    /** A new allowance (of a connect, or after a reward) on the ring and the time counter. */
    private fun setAllowance(bytes: Long, seconds: Long, maxBytes: Long) {
        bytesLeft = bytes
        secondsLeft = seconds
        usedAt = sessionBytes
        leftAt = SystemClock.elapsedRealtime()
        trafficProgressState.value = TrafficProgressUiState(trafficProgressState.value.trafficLeft, maxBytes.toFloat())
        showAllowance()
    }

    /** The allowance less what the open connection has used since it was set. */
    private fun showAllowance() {
        val connected = vpnStatusState.value is ConnectedUiState
        val left = bytesLeft - if (connected) sessionBytes - usedAt else 0L
        val elapsed = if (connected) (SystemClock.elapsedRealtime() - leftAt) / 1000 else 0L
        trafficProgressState.value = trafficProgressState.value.copy(trafficLeft = left.coerceAtLeast(0L).toFloat())
        timeCountUiState.value = (secondsLeft - elapsed).coerceAtLeast(0L).toFloat()
    }

    /**
     * While connected, once a second: the totals that the tunnel reports to the session, their
     * rates, and what is left of the session's allowance (the device settings' vpnSession).
     */
    private suspend fun followTraffic() {
        runCatching {
            GlobalContext.get().get<DeviceSettingsManager>().loadSettings(deviceGuid.requireDeviceGuid()).vpnSession
        }.getOrNull()?.let { setAllowance(it.allowedTrafficBytes, it.durationSeconds, it.allowedTrafficBytes) }
        var received = sessionManager.totalBytesReceived
        var sent = sessionManager.totalBytesSent
        while (true) {
            val nowReceived = sessionManager.totalBytesReceived
            val nowSent = sessionManager.totalBytesSent
            trafficUiState.value = TrafficUiState(nowReceived - received, nowSent - sent, nowReceived, nowSent)
            received = nowReceived
            sent = nowSent
            showAllowance()
            delay(1000)
        }
    }

    /** A config that VpnProfile can be built from: a config text, a country code and an IPv4 server. */
    fun validateConfig(config: VPNConfigDTO, countryCode: String): Boolean =
        config.config.isNotBlank() && countryCode.isNotBlank() && DnsProbe.isIpv4(config.ipv4)

    fun onStart(navigator: Navigator, activity: Activity) = onEvent(OnScreenStartEvent(navigator, activity))

    fun send(action: Action) = onEvent(action)

    fun onEvent(action: Action) {
        logger.debug("Event: $action")
        when (action) {
            is CountrySelectedEvent -> scope.launch { countryRepository.selectCountry(action.serverCountry.countryCode) }
            // The interstitials: the connect and the stop go on once the ad closes, or at once when none shows.
            is StartVpnEvent -> adManager.showAd(action.activity, ShowCase.StartVPN) {
                activeJob = scope.launch { StartVpnCoroutine(this@HomeScreenModel).run(this) }
            }
            is StopVpnEvent -> adManager.showAd(action.activity, ShowCase.StopVPN) { stop(VpnStopReason.USER_REQUEST) }
            // The app's start ad, on the home's first start only: not when the user comes back to it.
            is OnScreenStartEvent -> if (!started) {
                started = true
                adManager.showAd(action.activity, ShowCase.StartApp, null)
            }
            else -> Unit
        }
    }

    fun onScreenEvent(event: ScreenEvent) = when (event) {
        is ScreenEvent.CountrySelected -> CountrySelectHandler(::onEvent, event.context, 0).invoke(event.country)
        is ScreenEvent.WatchAdClicked -> ViewModelActionInvoker(this, if (event.type == RewardType.Time) 1 else 2).invoke()
        ScreenEvent.WatchDogDismissed -> { watchDogSeen.value = vpnState.state.value }
    }

    /**
     * The stop (DispatchingTask kind 28, which launches FetchAction kind 19): only when not
     * disconnected, it cancels a start in progress and asks the service to stop.
     */
    fun stop(stopReason: VpnStopReason) {
        DispatchingTask(28, this, stopReason).invoke()
    }

    /** The connect button: ActivityActionInvoker kind 1 starts while disconnected, kind 2 stops. */
    fun onConnectClick(activity: Activity, launcher: ActivityResultLauncher<String>, showNotificationDialog: MutableState<Boolean>) {
        ActivityActionInvoker(this, activity, if (vpnStatusState.value is VPNStatusUIState.Disconnected) 1 else 2).invoke()
    }

    fun onNotificationPermissionGranted(activity: Activity) = onEvent(StartVpnEvent(activity))
    fun onNotificationPermissionDenied(activity: Activity) = onEvent(StartVpnEvent(activity))
    fun onConsentAccepted(activity: Activity) { ActivityActionInvoker(this, activity, 0).invoke() }
    fun onConsentDeclined() { ViewModelActionInvoker(this, 0).invoke() }
    fun onRewardAgreed(activity: Activity, type: RewardType) = adManager.showRewardedAd(activity, { onRewardEarned(activity, type) }, { onRewardFailed(type) })

    /**
     * A watched rewarded ad: the backend adds the ad settings' reward (traffic in MB, time in
     * minutes) to the device's allowance, which the ring and the time counter then show, and a
     * message says what was added.
     */
    fun onRewardEarned(activity: Activity, type: RewardType) {
        logger.debug("Reward earned: $type")
        scope.launch {
            val settings = AdsSettingsDTO.load()
            val amount = if (type == RewardType.Traffic) settings.rewardTraffic else settings.rewardTime
            try {
                val response = GlobalContext.get().get<DeviceSettingsApi>().postRewardedPoints(deviceGuid.requireDeviceGuid(),
                    type.typeId, (vpnStatusState.value is ConnectedUiState).toString(), amount)
                val maxBytes = maxOf(trafficProgressState.value.trafficMax.toLong(), response.newAllowedSessionBytes)
                setAllowance(response.newAllowedSessionBytes, response.newAllowedSessionSeconds, maxBytes)
                suspendCoroutineUninterceptedOrReturn<Unit> { MessageSender.showMessage(activity.getString(if (type == RewardType.Traffic) R.string.home_reward_traffic else R.string.home_reward_time, amount), it, 0) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                logger.warn("Couldn't add the reward: ${e.message}", e)
                // The server's refusal (a reached reward limit) is shown as it words it.
                if (e is ApiException) suspendCoroutineUninterceptedOrReturn<Unit> { MessageSender.showMessage(e.error.message, it, 0) }
                onRewardFailed(type)
            }
        }
    }

    fun onRewardFailed(type: RewardType) = logger.debug("Reward failed: $type")

    sealed class ScreenEvent {
        class CountrySelected(val context: Context, val country: ServerCountryUiState) : ScreenEvent()
        class WatchAdClicked(val type: RewardType) : ScreenEvent()
        object WatchDogDismissed : ScreenEvent()
    }

    companion object {
        val logger = Logger2(tag = "HomeScreenModel")

        /** The app events that TaskCoroutine kinds 5 and 6 post for the home (EventSink.events). */
        val events = kotlinx.coroutines.channels.Channel<events.AppEvent>(kotlinx.coroutines.channels.Channel.UNLIMITED)
    }
}

/** The status as the home screen shows it. */
fun VPNStatus.toUiState(): VPNStatusUIState = when (this) {
    is VPNStatus.Connecting -> VPNStatusUIState.Connecting
    is VPNStatus.Connected -> ConnectedUiState(vpnProtocol)
    is VPNStatus.Reconnecting -> VPNStatusUIState.Reconnecting
    is VPNStatus.Disconnected -> VPNStatusUIState.Disconnected(reason.name)
    is VPNStatus.Disconnecting -> VPNStatusUIState.Disconnecting
    is VPNStatus.NetworkIsUnreachable -> VPNStatusUIState.Unreachable
}

/** ServerLocation's members on the server country that CountryRepository holds. */
val ServerCountryDTO.name: String get() = flagName
val ServerCountryDTO.iconUrl: String get() = ""
val ServerCountryDTO.isPremium: Boolean get() = false

/** The banner that the home screen hosts, none while no banner is loaded. */
data class BannerUi(val banner: ads.wrapper.BannerAdWrapper? = null)

/** The ad settings' members under the names that the home screen's reward dialog reads. */
val AdsSettingsDTO.showRewardDialog: Boolean get() = showRewardedDialogAdConsent
val AdsSettingsDTO.rewardTraffic: Int get() = trafficRewardValueMb
val AdsSettingsDTO.rewardTime: Int get() = timeRewardValueMinutes

/** The ad settings from the ad server, the defaults when it can't be reached. */
suspend fun AdsSettingsDTO.Companion.load(): AdsSettingsDTO =
    runCatching { GlobalContext.get().get<AdSettingsApi>().getAdSettings() }.getOrElse { AdsSettingsDTO() }
