// The read loop that the tunnel devices' stand-ins share (tun2socks and the Go tunnel): reads what
// the system writes into the tun descriptor, counts those bytes as sent and reports the running
// total; nothing is forwarded. It ends when the descriptor is closed or the thread is interrupted.
package tun2socks

import java.io.IOException
import java.io.InputStream

object TunReader {
    @JvmStatic
    fun countSent(input: InputStream, mtu: Int, report: (Long) -> Unit) {
        val buffer = ByteArray(mtu)
        var sent = 0L
        try {
            while (!Thread.currentThread().isInterrupted) {
                val count = input.read(buffer)
                // nothing to read yet: the device waits until it is stopped
                if (count <= 0) {
                    Thread.sleep(20)
                    continue
                }
                sent += count
                report(sent)
            }
        } catch (e: IOException) {
            // the descriptor was closed: the tunnel is down
        } catch (e: InterruptedException) {
            // stopped
        }
    }
}
