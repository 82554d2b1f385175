// Stands in for tun2socks's Go mobile binding: the device that moves the packets of the tun
// interface to the Xray core's SOCKS port. Here it reads what the system writes into the tun
// descriptor that the service hands it, counts those bytes as sent and reports the totals to the
// traffic-stats callback; nothing is forwarded or received.
package tun2socks

import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import mobile.TrafficStatsUpdater

class Tun2socksConfig(val mtu: Int, val proxy: String)

object Tun2socks {

    @Volatile
    private var reader: Thread? = null

    fun start(config: Tun2socksConfig, tun: ParcelFileDescriptor, stats: TrafficStatsUpdater) {
        stop()
        val input = FileInputStream(tun.fileDescriptor)
        reader = Thread({
            val buffer = ByteArray(config.mtu)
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
            }
        }, "tun2socks").apply { isDaemon = true; start() }
    }

    fun stop() {
        reader?.interrupt()
        reader = null
    }
}
