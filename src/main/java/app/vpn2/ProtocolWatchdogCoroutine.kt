/*
 * Holds two suspend bodies, and the private tag set by whichever constructor is used picks the one
 * that runs. The profile form is the watchdog action: once the half time has elapsed, a profile
 * whose transport is "udp" is stopped with a change-protocol reason, and after 500 ms the service
 * restarts with a TCP copy of that profile. Any other protocol is only logged. The mode form hands
 * a producer scope's channel to the fixed-period or fixed-delay scheduler in TimerUtils. The owner
 * must be a MyVpnService, because the logger is reached through that cast.
 */
package app.vpn2

import app.logging.LogLevel
import app.timer.TimerUtils
import app.vpn.VpnProfile
import app.vpn.VpnStopReason
import com.vv.vpn.service.MyVpnService
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.delay

class ProtocolWatchdogCoroutine private constructor(
    private val __tag: Int,
    private val halfTimeSeconds: Long,
    private val config: VpnProfile?,
    private val owner: BaseVpnService?,
    private val mode: TickerMode?
) {
    constructor(config: VpnProfile, owner: BaseVpnService, halfTimeSeconds: Long) : this(0, halfTimeSeconds, config, owner, null)

    constructor(mode: TickerMode, halfTimeSeconds: Long) : this(1, halfTimeSeconds, null, null, mode)

    /**
     * The scope is read only in the ticker branch, so a ticker-form instance run with a null scope
     * throws at the !!.
     */
    suspend fun run(scope: ProducerScope<Unit>? = null) {
        when (__tag) {
            0 -> {
                val config = config!!
                val owner = this.owner!!
                val profile = config as VpnProfile
                // Only an exact lowercase "udp" triggers the switch. The restarted profile carries
                // "tcp", so the same check on it takes the log-only branch.
                if (profile.transportProto == "udp") {
                    val logger = (owner as MyVpnService).logger
                    if (logger.config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, "Watchdog half time elapsed [$halfTimeSeconds seconds]. Trying to change protocol to tcp...", null)
                    }
                    owner.stopWithStatus(VpnStopReason.CHANGE_PROTOCOL)
                    // Order matters here: the service is stopped first, and the profile is
                    // replaced and startVpn called only after the 500 ms pause.
                    delay(500)
                    // Restart with the same profile switched to TCP.
                    owner.profile = profile.copy(transportProto = "tcp")
                    owner.startVpn()
                } else {
                    val logger = (owner as MyVpnService).logger
                    if (logger.config.minSeverity <= LogLevel.Info) {
                        logger.log(LogLevel.Info, logger.tag, "Watchdog half time elapsed [$halfTimeSeconds seconds]. Protocol is already ${profile.transportProto}. Do nothing.", null)
                    }
                }
            }
            else -> {
                when (mode!!) {
                    // Both modes get the same 1000L and halfTimeSeconds; only the scheduling call
                    // differs.
                    TickerMode.FIXED_PERIOD -> TimerUtils.scheduleFixedPeriod(1000L, halfTimeSeconds, scope!!.channel)
                    TickerMode.FIXED_DELAY -> TimerUtils.scheduleFixedDelay(1000L, halfTimeSeconds, scope!!.channel)
                }
            }
        }
    }
}
