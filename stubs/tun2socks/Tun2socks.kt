// Stands in for tun2socks's Go mobile binding: the device that moves the packets of the tun
// interface to the Xray core's SOCKS port. Here it reads what the system writes into the tun
// descriptor that its config names ("fd://N", read through /proc/self/fd/N), counts those bytes
// as sent and reports the totals to the traffic-stats callback; nothing is forwarded or received.
package tun2socks

import java.io.FileInputStream
import mobile.TrafficStatsUpdater

object Tun2socks {

    @Volatile
    private var reader: Thread? = null

    @JvmStatic
    fun start(config: Tun2socksConfig, stats: TrafficStatsUpdater) {
        stop()
        val fd = config.device.removePrefix("fd://").toInt()
        val input = FileInputStream("/proc/self/fd/$fd")
        reader = Thread({
            input.use { TunReader.countSent(it, config.mtu.toInt()) { sent -> stats.onTrafficStatsUpdate(sent, 0L) } }
        }, "tun2socks").apply { isDaemon = true; start() }
    }

    @JvmStatic
    fun stop() {
        reader?.interrupt()
        reader = null
    }
}
