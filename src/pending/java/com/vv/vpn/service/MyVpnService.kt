package com.vv.vpn.service

import android.content.Intent
import android.os.Build
import com.vv.vpn.NotificationType
import com.vv.vpn.R
import com.vv.vpn.StopReason
import com.vv.vpn.VPNProfile
import com.vv.vpn.VPNProfileData
import com.vv.vpn.VPNStatus
import compat.SerializableExtraCompat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import logging.debug
import logging.forTag
import logging.warn
import vpnservice.BaseVpnService
import vpnservice.VpnServiceHelper

class MyVpnService: BaseVpnService() {
    val serviceHelper = VpnServiceHelper(this)

    override fun startVPN() {

        // With no profile set, nothing happens: no foreground notification and no tunnel start.
        profile?.apply {
            startForeground(
                NotificationType.NETWORK_STATE.id,
                notificationHelper().buildNotification(
                    statusText(VPNStatus.Connecting)
                )
            )

            serviceScope.launch {
                startTunnel(this@apply)
            }
        }
    }

    override fun stopVPN(stopReason: StopReason) {
        // The reason is stored before anything else, so the log line and the stop coroutine both
        // see it.
        stopReasonState.update { stopReason }
        if (logger.isDebugEnabled()) {
            logger.debug(
                "stopVPN() reason: " + stopReasonState.value
            )
        }

        val noti = notificationHelper().buildNotification(
            getString(R.string.disconnecting)
        )

        startForeground(
            NotificationType.NETWORK_STATE.id,
            noti
        )

        // The profile is captured now, before the coroutine runs
        val stoppingProfile = profile
        serviceScope.launch {
            stopTunnel(stoppingProfile)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (logger.isDebugEnabled()) logger.debug(
            "StartCommand [startId=" + startId + ", acton=" + intent?.action + "]"
        )

        // A null action does nothing here and falls through to the unknown-action warning below,
        // which logs it as 'null'.
        when (intent?.action) {
            null -> {}
            "com.vv.vpn.VPNManagement.Start" -> {

                val profile =
                    if (Build.VERSION.SDK_INT >= 33) SerializableExtraCompat.getProfile(
                        intent
                    ) else intent.getSerializableExtra(
                        "VPN_PROFILE_EXTRA"
                    ) as VPNProfile

                this.profile = profile
                // The notification title follows the profile name and is cleared when there is no
                // profile.
                notificationHelper().title = if (this.profile != null) (this.profile as VPNProfileData).name else null
                startVPN()
                // The system will not recreate the service after killing it; a new Start intent is
                // needed.
                return START_NOT_STICKY
            }
            "com.vv.vpn.VPNManagement.Stop" -> {
                val sr =
                    if (Build.VERSION.SDK_INT >= 33) SerializableExtraCompat.getStopReason(
                        intent
                    ) else intent.getSerializableExtra(
                        "com.vv.vpn.VPNManagement.StopReason"
                    ) as StopReason
                // A Stop intent without a readable reason is ignored, and the tunnel keeps
                // running.
                if (sr == null) return START_NOT_STICKY
                if (logger.isDebugEnabled()) logger.debug(
                    "STOP command with reason:$sr"
                )
                stopVPN(sr)
                return START_NOT_STICKY

            }
        }

        val action = intent?.action
        logger.warn("Service received unknown action: '$action'.")
        return START_NOT_STICKY
    }

    val logger = defaultLogger
    companion object {
        val defaultLogger =
            Logger.forTag(
                "VpnService"
            )
    }
}
