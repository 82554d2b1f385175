package app.xray

import android.os.ParcelFileDescriptor
import app.logging.Logger2
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.runBlocking
import mobile.TrafficStatsUpdater
import tun2socks.Tun2socks
import tun2socks.Tun2socksConfig
import xray.XInstance
import xray.Xray

/**
 * The in-process Xray core that runs an Xray profile: the core with the profile's config, and
 * tun2socks between the tun interface and the core's SOCKS port; the service restarts it when the
 * network comes back. Its traffic goes to the service's tunnel events.
 */
class XrayCore private constructor() {

    private val logger = Logger2(tag = "XrayCore")

    private var instance: XInstance? = null
    private var tun: ParcelFileDescriptor? = null
    private var events: c_2? = null

    @Volatile
    var config: String = ""
        private set

    val isRunning: Boolean get() = instance?.isRunning == true

    /** Starts the core and tun2socks on the tun descriptor, then reports the tunnel up. */
    fun start(config: String, serverIp: String, tun: ParcelFileDescriptor, events: c_2) {
        this.tun = tun
        this.events = events
        restart(config)
        events.k(TUN_ADDRESS, serverIp)
    }

    /** Stops the core and tun2socks and closes the tun interface. */
    fun stop() {
        if (instance == null) return
        stopCore()
        tun?.close()
        tun = null
        events = null
        logger.info { "Xray core stopped" }
    }

    private fun stopCore() {
        Tun2socks.stop()
        instance?.shutdown()
        instance = null
    }

    /** Starts the core again with the tun interface that it runs on. */
    fun restart(config: String) {
        stopCore()
        this.config = config
        val tun = this.tun ?: return
        val events = this.events ?: return
        instance = Xray.newXInstance().also { it.start(config) }
        Tun2socks.start(Tun2socksConfig(MTU, "socks5://127.0.0.1:10808"), tun, object : TrafficStatsUpdater {
            override fun onTrafficStatsUpdate(tx: Long, rx: Long) = runBlocking { events.q(rx, tx) }
        })
        logger.info { "Xray core started" }
    }

    companion object {
        const val TUN_ADDRESS = "10.10.10.1"
        const val MTU = 1500

        private val instance = XrayCore()

        @JvmStatic
        fun getInstance(): XrayCore = instance
    }
}
