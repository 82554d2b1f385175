package ads.util

import java.net.InetSocketAddress
import java.net.Socket

/**
 * Connects this socket to host:port within timeoutMs and closes it: the time taken in ms and
 * whether the connection was made.
 */
fun Socket.ping(host: String, port: Int, timeoutMs: Int): Pair<Long, Boolean> {
    val start = System.currentTimeMillis()
    val reached = try {
        connect(InetSocketAddress(host, port), timeoutMs)
        true
    } catch (e: Exception) {
        false
    } finally {
        try { close() } catch (e: Exception) { }
    }
    return (System.currentTimeMillis() - start) to reached
}
