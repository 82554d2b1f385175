/*
 * An abstract Android VpnService that ties a VPN session to network changes, a session timer and a
 * reset step. onCreate subscribes to the app's network state flow, and handleNetworkStateChange
 * either pauses or resumes the connection. A pause destroys the protocol process, reports
 * NetworkIsUnreachable and, for protocols other than ovpn and xray, raises a kill-switch tun that
 * takes all IPv4 and global IPv6 traffic. resetSession closes that tun, records the disconnect and
 * clears notifications and session ids. It then stops the service for the listed stop reasons,
 * tied to the start id it captured when it began. Subclasses supply stopWithStatus and startVpn,
 * and coroutines run in a supervisor scope on the IO dispatcher.
 */
package app.vpn2

import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.system.OsConstants
import app.bootstrap.AppContext
import app.country.DeviceGuidRepository
import app.inject.ConnectionSessionManager
import app.inject.TimeCountDownTask
import app.inject.TrafficUiState
import app.tasks.FetchAction
import app.logging.LogLevel
import app.process.ProcessManager
import app.vpn.UserNotification as NotificationType
import app.vpn.NetworkStatus2 as PauseReason
import app.vpn.ScopedJobHolder
import app.vpn.SimpleNamedObject
import app.vpn.VpnConstantsProvider
import app.vpn.VpnController
import app.vpn.VpnNotificationHelper
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import app.vpn.session.ConnectionSessionScheduler
import app.vpn.session.VpnTimeoutAlarm
import app.network2.NetState as NetworkState
import com.vv.vpn.R
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vpt.Vpt
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

abstract class BaseVpnService : VpnService() {

    /**
     * Reason for the current or coming stop, which resetSession reads throughout. Its initial
     * value is USER_REQUEST, which is in stopStatuses, so a reset with no reason set stops the
     * service.
     */
    val requestStatus: MutableStateFlow<VpnStopReason> = MutableStateFlow(VpnStopReason.USER_REQUEST)

    val requestedStatus get() = requestStatus

    /**
     * Null while not paused; pauseWithReason sets it, and the xray resume path clears it back to
     * null.
     */
    val pauseReasonState = MutableStateFlow<PauseReason?>(null)

    protected var processManager: ProcessManager? = null
    /**
     * The code casts this to VpnProfile wherever it reads it; null means no session profile, and
     * resetSession sets it to null.
     */
    protected var constantsProvider: VpnConstantsProvider? = null
        // a new profile is a new session: createBuilder builds its rules from it
        set(value) { field = value; cachedBuilder = null }

    /** The id of the latest start command; a reset stops the service only for its own. */
    var lastStartId = 0

    /**
     * Both ids are cleared by resetSession once the session has been recorded; formatStatus shows
     * sessionId in one of its formats.
     */
    var serverId: String = ""
    var sessionId: String = ""

    /**
     * File descriptor of the kill-switch tun raised by pauseWithReason; closeFakeTunnel closes it
     * and sets it back to null.
     */
    var tunDescriptor: ParcelFileDescriptor? = null
    private var cachedBuilder: Builder? = null

    /**
     * sessionJob is cancelled by resetSession, and networkJob is replaced in onCreate and
     * cancelled in cleanUp.
     */
    var sessionJob: Job? = null
    var networkJob: Job? = null
    private var trafficJob: Job? = null
    private var lastNetwork: android.net.Network? = null
    /**
     * Stop reasons after which resetSession calls stopSelf. CHANGE_PROTOCOL and REVOKE are not
     * among them, so a reset with either reason leaves the service running.
     */
    private val stopStatuses = arrayOf(
        VpnStopReason.TIME_EXCEEDED,
        VpnStopReason.FREE_TRAFFIC_EXCEEDED,
        VpnStopReason.CAN_NOT_GET_VPN_CONFIG,
        VpnStopReason.USER_REQUEST,
        VpnStopReason.WATCH_DOG,
        VpnStopReason.CHANGE_COUNTRY,
        VpnStopReason.NO_ACTIVE_SUBSCRIPTION
    )

    /**
     * With a SupervisorJob, a failing child does not cancel its siblings or the scope. The handler
     * only logs what escapes, at Error level.
     */
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            val logger = (this as MyVpnService).logger
            if (logger.config.minSeverity <= LogLevel.Error) {
                logger.log(LogLevel.Error, logger.tag, "Unhandled exception in CoreVPNScope", throwable)
            }
        } + CoroutineName("CoreVPNScope")
    )

    private val connectionSessionManager: ConnectionSessionManager by inject(named("CONNECTION_SESSION_MANAGER"))

    /**
     * Holds the single session timer job that scheduleTimeout replaces and that onDestroy and
     * resetSession cancel.
     */
    private val timerHolder: ScopedJobHolder by lazy { ScopedJobHolder(scope) }

    val statusManager: VpnController by inject()

    private val notificationHelper: VpnNotificationHelper by lazy { VpnNotificationHelper(this) }

    val sessionRepository: ConnectionSessionManager get() = connectionSessionManager

    val notifier: VpnNotificationHelper get() = notificationHelper

    override fun onCreate() {
        scope.launch {
            withContext(Dispatchers.Main) {
            }
        }

        // Cancelled before reassigning so only one observer handles network changes. It starts
        // undispatched, so the state current at creation is taken in here, before any start.
        networkJob?.cancel()
        // distinctUntilChanged drops repeated equal states, so the handler runs only when the
        // network state actually changes.
        networkJob = AppContext.networkStateMonitor
            .netStateFlow
                .distinctUntilChanged()
                .onEach(VpnFunctionAdapter(this, 0) as suspend (NetworkState) -> Unit)
                .let { scope.launch(start = CoroutineStart.UNDISPATCHED) { it.collect() } }
        // The connection notification's traffic line follows the session's reports.
        trafficJob = sessionRepository.traffic.onEach(FetchAction(16, this, null) as suspend (TrafficUiState) -> Unit).launchIn(scope)
    }

    abstract fun stopWithStatus(stopReason: VpnStopReason)

    abstract fun startVpn()

    /**
     * The whole body is skipped when the status is already NetworkIsUnreachable, so repeated
     * losses don't destroy the process again or rebuild the kill-switch tun. The compare-and-set
     * loop stores the new reason whatever the old one was.
     */
    fun pauseWithReason(pauseReason: PauseReason) {
        if (statusManager.state.value != VPNStatus.NetworkIsUnreachable) {
            do {
                val currentStatus = pauseReasonState.value
            } while (!pauseReasonState.compareAndSet(currentStatus, pauseReason))

            // The protocol process is torn down before any kill-switch tun is raised, so the two
            // never hold a tun at the same time.
            processManager?.destroyProcess()
            if ((constantsProvider as VpnProfile?)?.type == "vpt_tun") Vpt.notifyNetworkLost()

            if (pauseReason == PauseReason.NO_NETWORK) {
                notifier.buildNetworkStateNotification(getString(R.string.base_vpn_connection_status_waiting_network), iconRes = R.drawable.connection_paused_icon)

                // The emit runs in a launched coroutine because this method is not suspending; the
                // recheck avoids a second emit.
                if (statusManager.state.value != VPNStatus.NetworkIsUnreachable) {
                    scope.launch {
                        statusManager.emit(VPNStatus.NetworkIsUnreachable)
                    }
                }
            }

            // kill-switch tunnel for protocols that do not keep their own tun while paused
            if ((constantsProvider as VpnProfile?)?.type !in arrayOf("ovpn", "xray")) {
                // A null profile also has a type outside ovpn and xray, so the kill-switch tun is
                // built in that case too.
                val logger = (this as MyVpnService).logger
                val builder = Builder()
                builder.allowFamily(OsConstants.AF_INET)
                builder.allowFamily(OsConstants.AF_INET6)

                // Passing null makes the VPN follow the system default network.
                builder.setUnderlyingNetworks(null)
                builder.addAddress("10.1.2.3", 32)
                addRouteSafely(builder, "0.0.0.0", 0)
                addRouteSafely(builder, "2000::", 3)
                builder.setMtu(1400)

                try {
                    // Leaving the app's own package out lets its traffic skip the kill-switch tun;
                    // if this fails, the error is logged and the tun is still built.
                    builder.addDisallowedApplication(packageName)
                } catch (exx: Exception) {
                    if (logger.config.minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, "Couldn't at self as disallowed application on kill-switch tun", exx)
                    }
                }

                try {
                    // establish can return null, and that null is still stored in tunDescriptor;
                    // the log then shows a null fd.
                    val newTunInterface = builder.establish().also { tunDescriptor = it }
                    if (logger.config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, "kill-switch tunnel is up. Fd:${newTunInterface?.fd}", null)
                    }
                } catch (exx: Exception) {
                    if (logger.config.minSeverity <= LogLevel.Error) {
                        logger.log(LogLevel.Error, logger.tag, "Couldn't up fake tunnel", exx)
                    }
                } finally {
                    // Runs on success and failure alike, so the next createBuilder starts from a
                    // fresh Builder.
                    cachedBuilder = null
                }
            }
        }
    }

    /**
     * Runs the session timer of the given profile; any previous timer is cancelled.
     */
    fun scheduleTimeout(profile: VpnConstantsProvider) {
        val holder = timerHolder
        // The limit in seconds comes from the profile's id. For id 60 the flow emits 0 to 120 once
        // a second. At 60 it calls stopWithStatus(TIME_EXCEEDED), and after 121 ticks it logs the
        // warning.
        val limitSeconds = (profile as VpnProfile).id.toLong()
        val service = this as MyVpnService
        val onTimerFinished: () -> Unit = {
            val logger = service.logger
            if (logger.config.minSeverity <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, logger.tag, "Session timer of $profile has run out.", null)
            }
        }
        val onLimitReached: () -> Unit = { service.stopWithStatus(VpnStopReason.TIME_EXCEEDED) }

        // The previous timer is cancelled before the new one is assigned, so only one countdown
        // runs.
        holder.job?.cancel()
        holder.job = flow {
            var elapsedSeconds = 0L
            while (elapsedSeconds <= 2 * limitSeconds) {
                emit(elapsedSeconds)
                delay(1000)
                elapsedSeconds++
            }
            onTimerFinished()
        }.onEach { elapsedSeconds ->
            if (elapsedSeconds == limitSeconds) {
                onLimitReached()
            }
        }.launchIn(holder.scope)
    }

    /**
     * Ends the network observer, alarm, upload work, timer and traffic observer before the
     * superclass teardown, which is launched in the app scope.
     */
    override fun onDestroy() {
        cleanUp()
        timerHolder.job?.cancel()
        trafficJob?.cancel()

        AppContext.appScope.launch {
            super.onDestroy()
        }
    }

    /** Ends what the service keeps running: the network observer, the session alarm and the session upload. */
    fun cleanUp() {
        networkJob?.cancel()

        VpnTimeoutAlarm.cancelVpnSessionTimeoutAlarm()
        ConnectionSessionScheduler.cancelUpdateConnectionSessionWork()
    }

    /**
     * A Disconnected status ignores every event. When there is internet and the status is
     * Connected, the event is ignored too. Other events with internet resume the connection, and
     * events without internet go to pauseWithReason.
     */
    internal suspend fun handleNetworkStateChange(netState: NetworkState) {
        val logger = (this as MyVpnService).logger
        if (statusManager.state.value is VPNStatus.Disconnected) {
            if (logger.config.minSeverity <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, logger.tag, "Got new state [$netState] from internet observer during vpn 'DISCONNECTED' status. Ignoring it.", null)
            }
            return
        }

        val stateMessage = "Got new inetState: $netState, vpnStatus: ${statusManager.state.value}"
        if (logger.config.minSeverity <= LogLevel.Info) {
            logger.log(LogLevel.Info, logger.tag, stateMessage, null)
        }
        if (netState.hasInternet) {
            if (statusManager.state.value is VPNStatus.Connected) {
                if (logger.config.minSeverity <= LogLevel.Warn) {
                    logger.log(LogLevel.Warn, logger.tag, "Ignoring coming netState as vpnStatus is Connected: $netState", null)
                }
                return
            }

            statusManager.emit(VPNStatus.Reconnecting)
            // The status goes to Reconnecting before the process is resumed, and the notification
            // line follows it.
            notifier.buildNetworkStateNotification(getString(2131952308), iconRes = 2131231272)

            val profile = constantsProvider
            if (profile != null && (profile as VpnProfile).logConnectionDetails) {
                val currentSessionId = sessionId
                withContext(Dispatchers.IO) {
                    if (logger.config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, "Session $currentSessionId resumed over ${profile.transportProto}:${profile.transportPort}", null)
                    }
                }
            }

            // The flag is true when the network differs from the last one resumed on; lastNetwork
            // is updated only after this call.
            processManager?.resume(netState.network != lastNetwork)
            if ((constantsProvider as VpnProfile?)?.type == "vpt_tun") Vpt.notifyNetworkAvailable()
            lastNetwork = netState.network

            if ((constantsProvider as VpnProfile?)?.type != "xray") {
                return
            }

            // xray needs its core restarted before it reports itself connected again
            delay(800)
            val service = this as MyVpnService
            service.xrayClient?.stopTunnel(scope)
            service.startXray(constantsProvider as VpnProfile)
            statusManager.emit(VPNStatus.Connected("xray"))

            do {
                val currentReason = pauseReasonState.value
            } while (!pauseReasonState.compareAndSet(currentReason, null))
            if (logger.config.minSeverity <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, "Connection resumed.", null)
            }
        } else {
            pauseWithReason(PauseReason.NO_NETWORK)
        }
    }

    override fun onRevoke() {
        // the system has revoked the VPN
        stopWithStatus(VpnStopReason.REVOKE)
    }

    /**
     * addRoute throws IllegalArgumentException for a route it rejects; here that is logged at
     * Error level and the builder keeps its other routes.
     */
    fun addRouteSafely(vpnBuilder: Builder, address: String, prefixLength: Int) {
        try {
            vpnBuilder.addRoute(address, prefixLength)
        } catch (rejectedRoute: IllegalArgumentException) {
            val notification = "route [${address}/${prefixLength}] rejected by android"
            val logger = (this as MyVpnService).logger
            if (logger.config.minSeverity <= LogLevel.Error) {
                logger.log(LogLevel.Error, logger.tag, notification, rejectedRoute)
            }
        }
    }

    /**
     * Returns null when no profile is set. For country "DE", code "de-12a3" and status Connecting
     * the result is "Connecting DE (#123)". A status with no prefix gives " DE (#123)", and when
     * the second advertising flag is true the quoted-code format is used instead.
     */
    fun formatStatus(vpnStatus: SimpleNamedObject = statusManager.state.value): String? {
        return constantsProvider?.let {
            fun getStatusPrefix(vpnState: SimpleNamedObject): String = when (vpnState) {
                is VPNStatus.Disconnecting -> "Disconnecting from"
                is VPNStatus.Connected -> getString(R.string.connection_status_connected)
                is VPNStatus.Connecting -> "Connecting"
                else -> ""
            }

            val statusPrefix = getStatusPrefix(vpnStatus)
            val newCode = (it as VpnProfile)
            if (DeviceGuidRepository.advertisingFlags.value.second) {
                // "'<code>' <transport>:<port>:<session id>"
                return@let "'${newCode.code}' ${newCode.transportProto}:${newCode.transportPort}:$sessionId"
            }
            // "<status> <country> (#<digits of code>)"
            val protocolVariety = "$statusPrefix ${newCode.countryCode} (#${newCode.code.filter { matchingChar -> matchingChar.isDigit() }})"
            protocolVariety
        }
    }

    /**
     * Applies the proxy settings for the current profile and the app's configure intent once, then
     * keeps that builder in cachedBuilder.
     */
    fun createBuilder(): Builder {
        // The same builder is returned until the kill-switch path or a new profile clears the cache.
        return cachedBuilder ?: Builder().also { builder ->
            applyProxySettings(builder, constantsProvider, packageName, (this as MyVpnService).logger)

            builder.setConfigureIntent(AppContext.configureIntent(this))

            this@BaseVpnService.cachedBuilder = builder
        }
    }

    /**
     * Does nothing when no tun is held. The fd is read before closing so it can be logged, and the
     * finally block clears the field even when close fails.
     */
    fun closeFakeTunnel() {
        val descriptor = tunDescriptor ?: return
        val logger = (this as MyVpnService).logger
        try {
            val intFd = descriptor.fd
            descriptor.close()
            if (logger.config.minSeverity <= LogLevel.Info) {
                logger.log(LogLevel.Info, logger.tag, "Fake tun has been closed. Fd:$intFd", null)
            }
        } catch (exx: Exception) {
            if (logger.config.minSeverity <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, logger.tag, "Couldn't close fake tun", exx)
            }
        } finally {
            tunDescriptor = null
        }
    }

    suspend fun resetSession() {
        // the start that this reset ends: one that comes in meanwhile keeps its profile and the service
        val resetStartId = lastStartId
        // The kill-switch tun is closed whatever the reason, including a protocol change.
        closeFakeTunnel()
        val logger = (this as MyVpnService).logger

        // a protocol change keeps the current session
        if (requestStatus.value != VpnStopReason.CHANGE_PROTOCOL) {
            // Disconnected carries the stop reason, so observers can tell why the session ended.
            statusManager.emit(VPNStatus.Disconnected(requestStatus.value))

            // the session's countdown ends and its disconnect is recorded, without holding up the reset
            TimeCountDownTask(sessionRepository, serverId, sessionId, requestStatus.value.toString(), (constantsProvider as VpnProfile?)?.countryCode ?: "").let { scope.launch { it.run() } }
            // TimeCountDownTask and updateSession both receive the session and server ids as
            // arguments before those ids are cleared below.
            sessionRepository.updateSession(sessionId, serverId, requestStatus.value.toString(), (constantsProvider as VpnProfile?)?.serverAddress)

            sessionId = ""
            serverId = ""

            if (logger.config.minSeverity <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, logger.tag, "VPN session has been reset.", null)
            }

            // The cancel loop below skips TIME_IS_OVER and TRAFFIC_EXCEEDED, so those two can
            // still be posted after the reset.
            sessionJob?.cancel()

            (notifier.notificationManager.value as android.app.NotificationManager).let { notificationManager ->
                NotificationType.entries
                    .filter { it != NotificationType.TIME_IS_OVER && it != NotificationType.TRAFFIC_EXCEEDED }
                    .forEach { notificationType -> notificationManager.cancel(notificationType.id()) }
            }
            timerHolder.job?.cancel()
        }

        // These notifications are posted only for the two limit reasons and can be dismissed by
        // tapping them.
        if (requestStatus.value == VpnStopReason.TIME_EXCEEDED) {
            val context = notifier.context
            notifier.buildNotification(NotificationType.TIME_IS_OVER, context.getString(2131952217), context.getString(2131952216), iconRes = 2131231270, autoCancel = true)
        } else if (requestStatus.value == VpnStopReason.FREE_TRAFFIC_EXCEEDED) {
            val context = notifier.context
            notifier.buildNotification(NotificationType.TRAFFIC_EXCEEDED, context.getString(2131952219), context.getString(2131952218), iconRes = 2131231270, autoCancel = true)
        }

        if (requestStatus.value in stopStatuses) {
            // stopSelf with a start id stops the service only if that id is still the latest
            // start, so a start that came in during the reset keeps it running.
            stopSelf(resetStartId)
        }

        // the profile is kept when only the protocol changes, or when a new start came in
        if (requestStatus.value != VpnStopReason.CHANGE_PROTOCOL && resetStartId == lastStartId) {
            constantsProvider = null
        }

        if (logger.config.minSeverity <= LogLevel.Debug) {
            // Logs the reason the reset ran with, which resetSession does not change.
            logger.log(LogLevel.Debug, logger.tag, "onVpnProcessEnd has been invoked: ${requestStatus.value}", null)
        }
    }
}
