// Stands in for the Go tunnel library behind the vpt.Vpt binding (the native side of its
// methods): a device that can't run here. start takes the base64 config (its "server:" line, if
// any, is the remote address), asks the app to open the tun interface with the tunnel's addresses
// (openTunnel), reports the client ready and counts what the system writes into the tun
// descriptor as sent traffic; nothing is forwarded or received. stop ends it and reports the
// shutdown; a lost network holds the link until the network is back, when it reports ready again.
package vpt

import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.security.SecureRandom
import java.util.Base64
import mobile.ClientCallbacks
import mobile.ClientTunnelConfig
import tun2socks.TunReader

object GoTunnel {

    const val TUN_CIDR = "10.9.0.2/24"
    const val MTU = 1400L

    @Volatile
    private var messenger: ClientCallbacks? = null

    @Volatile
    private var reader: Thread? = null

    @JvmStatic
    fun init() {}

    /** A new client key for the server's key (the device would derive it; here it is random). */
    @JvmStatic
    fun generateClientKey(serverPublicKey: String): String =
        Base64.getEncoder().encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) })

    @JvmStatic
    fun start(configBase64: String, messenger: ClientCallbacks) {
        val config = String(Base64.getDecoder().decode(configBase64))
        if (config.isBlank()) throw Exception("empty vpt config")
        stop()
        val tunnel = ClientTunnelConfig().apply {
            remoteIp = config.lines().firstOrNull { it.trim().startsWith("server:") }
                ?.substringAfter("server:")?.trim()?.substringBefore(':') ?: ""
            cidrTunIpv4 = TUN_CIDR
            cidrTunIpv6 = ""
            mtu = MTU
            routes = "0.0.0.0/0"
            dns = "10.9.0.1"
        }
        this.messenger = messenger
        paused = false
        reader = Thread({
            val fd = messenger.openTunnel(tunnel)
            // no tun: the app has stopped the tunnel already
            if (fd == 0L) return@Thread
            val tun = ParcelFileDescriptor.adoptFd(fd.toInt()).also { this.tun = it }
            messenger.clientReady()
            try {
                TunReader.countSent(FileInputStream(tun.fileDescriptor), MTU.toInt()) { sent -> messenger.onTrafficStatsUpdate(sent, 0L) }
            } finally {
                tun.close()
            }
        }, "vpt").apply { isDaemon = true; start() }
    }

    @JvmStatic
    fun stop() {
        val messenger = messenger ?: return
        this.messenger = null
        reader?.interrupt()
        reader = null
        tun?.close()
        tun = null
        messenger.clientShutdown()
    }

    @JvmStatic
    fun notifyNetworkLost() {
        paused = true
    }

    @JvmStatic
    fun notifyNetworkAvailable() {
        if (!paused) return
        paused = false
        messenger?.clientReady()
    }

    @Volatile
    private var paused = false

    @Volatile
    private var tun: ParcelFileDescriptor? = null
}
