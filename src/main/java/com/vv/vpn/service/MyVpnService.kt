package com.vv.vpn.service

import android.content.Intent
import android.os.Build
import app.logging.LogLevel
import app.logging.Logger2
import app.vpn.UserNotification as NotificationType
import com.vv.vpn.R
import app.vpn.VpnStopReason as StopReason
import app.vpn.VpnConstantsProvider
import app.vpn.VpnProfile as VPNProfile
import app.vpn2.BaseVpnService
import com.vv.xray.XRayProcessClient
import profiles.ServerConfig
import com.vv.ovpn.OvpnProcessClient
import com.vv.vpt_tun.VptTunProcessClient
import binaries.BinaryLocator
import com.vv.vpn.VPNStatus
import io.sentry.internal.debugmeta.c_2 as VpnServiceHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.tasks.DispatchingTask
import app.vpn2.ProtocolWatchdogCoroutine
import app.ads.coroutines.AppItem
import android.util.Base64
import vpt.Vpt

class MyVpnService: BaseVpnService() {
    val serviceHelper = VpnServiceHelper(this)

    /** The profile of the connection; BaseVpnService holds it as constantsProvider. */
    var profile: VpnConstantsProvider?
        get() = constantsProvider
        set(value) { constantsProvider = value }

    /** The back end's process, asked to reconnect when the tunnel carries no traffic. */
    val connectionController get() = processManager

    override fun startVpn() {

        // With no profile set, nothing happens: no foreground notification and no tunnel start.
        profile?.apply {
            startForeground(
                NotificationType.NETWORK_STATE.id(),
                notifier.buildNetworkStateNotification(
                    formatStatus(VPNStatus.Connecting) ?: ""
                )
            )

            scope.launch {
                startTunnel(this@apply as VPNProfile)
            }
        }
    }

    override fun stopWithStatus(stopReason: StopReason) {
        // The reason is stored before anything else, so the log line and the stop coroutine both
        // see it.
        requestStatus.update { stopReason }
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.debug(
                "stopVPN() reason: " + requestStatus.value
            )
        }

        val noti = notifier.buildNetworkStateNotification(
            getString(R.string.disconnecting)
        )

        startForeground(
            NotificationType.NETWORK_STATE.id(),
            noti
        )

        // The profile is captured now, before the coroutine runs
        val stoppingProfile = profile
        scope.launch {
            stopTunnel(stoppingProfile)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (logger.config.minSeverity <= LogLevel.Debug) logger.debug(
            "StartCommand [startId=" + startId + ", acton=" + intent?.action + "]"
        )
        lastStartId = startId

        // A null action does nothing here and falls through to the unknown-action warning below,
        // which logs it as 'null'.
        when (intent?.action) {
            null -> {}
            "com.vv.vpn.VPNManagement.Start" -> {

                val profile =
                    if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
                        "VPN_PROFILE_EXTRA", VPNProfile::class.java
                    ) else intent.getSerializableExtra(
                        "VPN_PROFILE_EXTRA"
                    ) as VPNProfile?

                this.profile = profile
                // A tap on the notification opens the profile's activity; cleared when there is no
                // profile.
                notifier.activityClass = if (this.profile != null) (this.profile as VPNProfile).notificationClass else null
                startVpn()
                // The system will not recreate the service after killing it; a new Start intent is
                // needed.
                return START_NOT_STICKY
            }
            "com.vv.vpn.VPNManagement.Stop" -> {
                val sr =
                    if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
                        "com.vv.vpn.VPNManagement.StopReason", StopReason::class.java
                    ) else intent.getSerializableExtra(
                        "com.vv.vpn.VPNManagement.StopReason"
                    ) as StopReason?
                // A Stop intent without a readable reason is ignored, and the tunnel keeps
                // running.
                if (sr == null) return START_NOT_STICKY
                if (logger.config.minSeverity <= LogLevel.Debug) logger.debug(
                    "STOP command with reason:$sr"
                )
                stopWithStatus(sr)
                return START_NOT_STICKY

            }
        }

        val action = intent?.action
        logger.warn("Service received unknown action: '$action'.")
        return START_NOT_STICKY
    }

    /** Opens the session of the profile and starts the back end of its type. */
    suspend fun startTunnel(profile: VPNProfile) {
        statusManager.emit(VPNStatus.Connecting)
        serverId = profile.code
        sessionId = profile.id.toString()
        startProtocolWatchdog(profile)
        if (profile.type == "xray") {
            startXray(profile)
        } else if (profile.type == "vpt_tun" && !BinaryLocator.file(this, 11).canExecute()) {
            // without the packaged vpt-tun binary, the in-process Go tunnel: it opens its tun and
            // reports its events through the callbacks
            try {
                Vpt.start(Base64.encodeToString(profile.config.toByteArray(), Base64.NO_WRAP), AppItem(serviceHelper, logger, null, 0))
            } catch (e: Exception) {
                serviceHelper.onFatalError("Couldn't start the vpt tunnel: ${e.message}")
            }
        } else {
            if (profile.type == "ovpn") processManager = OvpnProcessClient(this, serviceHelper)
            if (profile.type == "vpt_tun") processManager = VptTunProcessClient(this, serviceHelper)
            processManager?.setConfig(profile)
            processManager?.setListener(scope)
        }
    }

    /** The Xray back end while an Xray profile runs. */
    var xrayClient: XRayProcessClient? = null

    /**
     * Starts the in-process Xray client on the profile (a vless link becomes the Xray JSON; any
     * other config goes to the core as it is); it opens its tun through the service's callbacks.
     */
    fun startXray(profile: VPNProfile) {
        try {
            (xrayClient ?: XRayProcessClient(this, serviceHelper).also { xrayClient = it })
                .startTunnel(ServerConfig(profile.localizedCountry, profile.config))
        } catch (e: Exception) {
            serviceHelper.onFatalError("Couldn't start xray: ${e.message}")
        }
    }

    private var watchdogJob: Job? = null

    /**
     * Half the profile's connect timeout after the start, a tunnel that isn't up yet is started
     * again over TCP (ProtocolWatchdogCoroutine); the ticker counts the seconds. One still not up
     * when the whole timeout has passed is stopped with WATCH_DOG (DispatchingTask 18).
     */
    private fun startProtocolWatchdog(profile: VPNProfile) {
        val halfTimeSeconds = profile.vpnConnectTimeoutSeconds / 2L
        watchdogJob?.cancel()
        watchdogJob = scope.launch {
            val ticks = produce { ProtocolWatchdogCoroutine(TickerMode.FIXED_PERIOD, halfTimeSeconds).run(this) }
            repeat(halfTimeSeconds.toInt() + 1) { ticks.receive() }
            ticks.cancel()
            if (statusManager.state.value !is VPNStatus.Connected) {
                ProtocolWatchdogCoroutine(profile, this@MyVpnService, halfTimeSeconds).run()
                withTimeoutOrNull((profile.vpnConnectTimeoutSeconds - halfTimeSeconds) * 1000) { statusManager.state.first { it is VPNStatus.Connected } }
                    ?: DispatchingTask(18, this@MyVpnService, profile).invoke()
            }
        }
    }

    /** Ends the back end and the session; the requested stop reason decides what follows. */
    suspend fun stopTunnel(profile: VpnConstantsProvider?) {
        // a protocol change comes from the watchdog itself, which then starts the tunnel again
        if (requestStatus.value != StopReason.CHANGE_PROTOCOL) watchdogJob?.cancel()
        statusManager.emit(VPNStatus.Disconnecting)
        xrayClient?.stopTunnel(scope)
        xrayClient = null
        Vpt.stop()
        processManager?.destroyProcess()
        processManager = null
        resetSession()
    }

    val logger = defaultLogger
    companion object {
        val defaultLogger =
            Logger2(
                tag = "VpnService"
            )
    }
}
