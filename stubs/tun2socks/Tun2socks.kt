// Stands in for tun2socks's Go mobile binding: the device that moves the packets of the tun
// interface to the Xray core's SOCKS port. Here it reads what the system writes into the tun
// descriptor that its config names ("fd://N", read through /proc/self/fd/N), counts those bytes
// as sent and reports the totals to the traffic-stats callback; nothing is forwarded or received.
package tun2socks

import java.io.FileInputStream
import java.io.IOException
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
            val buffer = ByteArray(config.mtu.toInt())
            var sent = 0L
            try {
                while (!Thread.currentThread().isInterrupted) {
                    val count = input.read(buffer)
                    // nothing to read yet: the device waits until stop()
                    if (count <= 0) {
                        Thread.sleep(20)
                        continue
                    }
                    sent += count
                    stats.onTrafficStatsUpdate(sent, 0L)
                }
            } catch (e: IOException) {
                // the descriptor was closed: the tunnel is down
            } catch (e: InterruptedException) {
                // stopped
            } finally {
                input.close()
            }
        }, "tun2socks").apply { isDaemon = true; start() }
    }

    @JvmStatic
    fun stop() {
        reader?.interrupt()
        reader = null
    }
}
