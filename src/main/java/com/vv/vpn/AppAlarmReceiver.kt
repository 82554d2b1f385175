/*
 * Reacts to a broadcast saying the VPN session time has run out. If the VPN is not disconnected,
 * it reads the premium flag once and subscribes to the session manager's flow in the app-wide
 * scope. On the first emitted session it disconnects non-premium users and then cancels its own
 * subscription. Other actions are only logged.
 */
package com.vv.vpn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.storage.AppodealProviderService
import app.logging.Logger2
import app.bootstrap.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import app.inject.ConnectionSessionManager
import app.vpn.VpnConstants
import app.vpn.VpnController

class AppAlarmReceiver : BroadcastReceiver(), KoinComponent {

    companion object {
        @JvmField
        val vpnConfigLazy = lazy { Logger2(tag = "AppAlarmReceiver") }

        /**
         * Resolves the controller, the session manager under its named qualifier, and the premium
         * provider from the global Koin container on first access.
         */
        val lazyDeps = lazy {
            GlobalContext.get().run {
                Triple(
                    get<VpnController>(),
                    get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER")),
                    get<AppodealProviderService>()
                )
            }
        }
    }

    /**
     * Holds the current flow subscription so a repeated broadcast on this instance replaces it
     * instead of adding a second collector.
     */
    var sessionJob: Job? = null

    init {
        VpnConstants.getVpnConfig().info("Instantiate: $this")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {

            "com.vv.vpn.AppAlarmReceiver.COMMAND_VPN_SESSION_TIME_EXHAUSTED" -> {
                VpnConstants.getVpnConfig().info {
                    "Received command: 'VPN_SESSION_TIME_EXHAUSTED'"
                }

                val vpnController = get<VpnController>()
                // Any status other than Disconnected, including connecting or reconnecting, counts
                // as an active session here.
                if (vpnController.stateHolder.status.value !is VPNStatus.Disconnected) {
                    val connectionSessionManager =
                        get<ConnectionSessionManager>(named("CONNECTION_SESSION_MANAGER"))
                    val sessionFlow = connectionSessionManager.sessionFlow
                    val appodealProviderService = get<AppodealProviderService>()

                    // Blocks the receiver thread until the first premium value arrives, so one
                    // snapshot taken now decides the reaction below.
                    val isPremium = runBlocking(Dispatchers.IO) {
                        appodealProviderService.isPremiumFlow().first()
                    }

                    sessionJob?.cancel()
                    sessionJob = sessionFlow
                        .onEach {
                            if (!isPremium) {
                                vpnController.disconnect(context)
                            }
                            // Cancelling inside onEach stops collection after the first emission,
                            // making this a one-shot reaction.
                            sessionJob?.cancel()
                        }
                        .launchIn(AppContext.appScope)
                } else {
                    VpnConstants.getVpnConfig().info {
                        "VPN is already down, so do nothing here."
                    }
                }
            }

            else -> {
                // Unknown actions fall through here and are dropped after a warning.
                VpnConstants.getVpnConfig().warn(
                    "Unrecognized receiver action. Ignored action=${intent.action}"
                )
            }
        }
    }
}
