/*
 * Acts on countdown ticks for a VPN session and logs each tick at verbose level. When the tick
 * reaches 0 it stops the active session's job and the service; ticks from 1 to 3 only play a
 * warning sound.
 */
package app.vpn

import android.content.Context
import app.alerts.AlertPlayer
import app.logging.LogConfig
import app.logging.LogLevel
import com.vv.vpn.AppAlarmReceiver

class TimeoutWatchdogCoroutine(
    private val receiver: AppAlarmReceiver,
    private val keepAlive: Boolean,
    private val vpnController: VpnController,
    private val appContext: Context,
) {

    suspend fun run(tick: Long) {
        val logger = VpnConstants.getVpnConfig()
        val tag = logger.tag
        val message = "Tick: $tick"
        val config = logger.config as LogConfig
        if (config.minSeverity <= LogLevel.Verbose) {
            logger.log(LogLevel.Verbose, tag, message, null)
        }
        
        // Any tick up to 3 other than 0, negatives included, plays the quinary sound when
        // keepAlive is set; ticks above 3 are only logged.
        if (tick <= 3) {
            if (tick != 0L) {
                if (keepAlive) {
                    val player = AlertPlayer.lock.value
                    player.playSound(player.soundIdQuinary)
                }
                return
            }

            // With no job, or one already finished, tick 0 does nothing; clearing sessionJob below
            // makes a repeated tick 0 return here.
            val currentJob = receiver.sessionJob ?: return
            if (!currentJob.isActive) return

            if (keepAlive) {
                val player = AlertPlayer.lock.value
                player.playSound(player.soundIdPrimary)
            }

            VpnController.sendStopIntent(appContext, VpnStopReason.TIME_EXCEEDED)

            // The service is sent its stop intent with TIME_EXCEEDED before the job is cancelled
            // and its slot cleared.
            currentJob.cancel(null)
            receiver.sessionJob = null
            return
        }
    }
}
