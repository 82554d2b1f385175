package callbacks

import app.logging.Logger2
import kotlinx.coroutines.runBlocking
import renravia.Support
import vpn.VpnProcessCallbacks

/** What the Xray core and tun2socks report, handed on to the service's tunnel events. */
class XrayCallbacks(private val callbacks: VpnProcessCallbacks, private val logger: Logger2) : Support {

    override fun writeLog(s: String) = logger.info(s)

    override fun onTrafficStatsUpdate(tx: Long, rx: Long) = runBlocking { callbacks.onTrafficUpdate(rx, tx) }

    override fun protect(fd: Long): Boolean = callbacks.protect(fd.toInt())

    override fun onStart() = logger.info("xray started")

    override fun onShutDown() = logger.info("xray shut down")
}
