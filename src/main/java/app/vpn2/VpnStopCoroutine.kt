/*
 * Tag 0 shows a generic error message, tag 1 tears the service down, and other tags publish
 * NetworkIsUnreachable and play the tertiary alert sound. Teardown closes the fake tunnel and
 * publishes Disconnected with the requested reason unless the status is already Disconnected. It
 * then waits 150 ms, cancels the service scope, cleans up and leaves the foreground. Both logging
 * branches cast the owner to MyVpnService.
 */
package app.vpn2

import ads.util.DeviceManager
import app.alerts.AlertPlayer as SoundPlayer
import app.logging.LogLevel
import app.vpn.VpnStateHolder
import com.vv.vpn.VPNStatus
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

// Suspend bodies run by the VPN service; the tag selects which one runs.
class VpnStopCoroutine(private val owner: BaseVpnService, private val __tag: Int) {

    suspend fun run() {
        when (__tag) {
            0 -> {
                DeviceManager.showMessage(owner, "Unexpected error occurred. Please, try again later.", 0)
            }
            1 -> {
                owner.closeFakeTunnel()
                val current = (owner.statusManager as VpnStateHolder).flow.state.value
                // Skipping this when the status is already Disconnected keeps an earlier reason
                // from being overwritten by the requested one.
                if (current !is VPNStatus.Disconnected) {
                    val reason = owner.requestedStatus.value
                    val disconnected = VPNStatus.Disconnected(reason)
                    (owner.statusManager as VpnStateHolder).update(disconnected)
                }
                delay(150)
                // Cancellation comes only after the status update and the 150 ms delay; cleanUp
                // and stopForeground run after the scope is cancelled.
                owner.scope.cancel("VPN Service Destroy.")
                val logger = (owner as MyVpnService).logger
                if (logger.config.minSeverity <= LogLevel.Debug) {
                    logger.log(LogLevel.Debug, logger.tag, "Cancel coroutine context has been called.", null)
                }
                if (logger.config.minSeverity <= LogLevel.Debug) {
                    logger.log(LogLevel.Debug, logger.tag, "Destroy", null)
                }
                owner.cleanUp()
                // 1 is the value of STOP_FOREGROUND_REMOVE, so the foreground notification is
                // removed as well.
                owner.stopForeground(1)
            }
            else -> {
                (owner.statusManager as VpnStateHolder).update(VPNStatus.NetworkIsUnreachable)
                val soundPlayer = SoundPlayer.shared()
                soundPlayer.playSound(soundPlayer.soundIdTertiary)
                val logger = (owner as MyVpnService).logger
                if (logger.config.minSeverity <= LogLevel.Debug) {
                    logger.log(LogLevel.Debug, logger.tag, "Network is unreachable.", null)
                }
            }
        }
    }
}
