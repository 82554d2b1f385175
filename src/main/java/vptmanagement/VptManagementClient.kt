package vptmanagement

import android.os.ParcelFileDescriptor
import app.ads.coroutines.AppItem
import app.background.ManagementClient
import app.process.ManagementSocket
import app.process.readSocket
import io.sentry.internal.debugmeta.c_2
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import mobile.ClientTunnelConfig

/**
 * The client end of the vpt-tun process's management socket (VptTunProcessClient's): one
 * [VptMessage] in JSON a line each way. The process's requests and events are those of the
 * in-process Go tunnel, so they go to its callbacks (mobile.ClientCallbacks, the AppItem role),
 * which open the tun and report to the tunnel events [callbacks].
 */
class VptManagementClient(sockFile: File, private val callbacks: c_2) : ManagementSocket(sockFile, callbacks) {

    @JvmField val json = Json { ignoreUnknownKeys = true }

    private val events = AppItem(callbacks, ManagementClient.logger, null, 0)

    private var tun: ParcelFileDescriptor? = null

    /** Waits for the process to connect, then reads its messages until the link ends. */
    suspend fun connect() {
        socket = reader.accept()
        readSocket()
        // the process is gone: its copy of the tun went with it
        tun?.close()
    }

    fun send(message: String) = sendCommand(message)

    override suspend fun handleLine(line: String) {
        val message = try {
            json.decodeFromString(VptMessage.serializer(), line)
        } catch (e: IllegalArgumentException) {
            ManagementClient.logger.warn("Not a vpt message: '$line'")
            return
        }
        fun field(name: String) = message.data?.get(name)?.jsonPrimitive
        when (message.type) {
            "OPEN_TUNNEL" -> {
                val config = ClientTunnelConfig().apply {
                    remoteIp = field("remoteIp")?.content ?: ""
                    cidrTunIpv4 = field("cidrTunIpv4")?.content ?: ""
                    cidrTunIpv6 = field("cidrTunIpv6")?.content ?: ""
                    mtu = field("mtu")?.long ?: 1500L
                    routes = field("routes")?.content ?: ""
                    dns = field("dns")?.content ?: ""
                }
                val fd = events.openTunnel(config)
                if (fd == 0L) {
                    send(json.encodeToString(VptMessage.serializer(), VptMessage(null, "TUNNEL_FAILED")))
                    return
                }
                val tun = ParcelFileDescriptor.adoptFd(fd.toInt()).also { this.tun = it }
                socket.setFileDescriptorsForSend(arrayOf(tun.fileDescriptor))
                send(json.encodeToString(VptMessage.serializer(), VptMessage(null, "TUNNEL_OPENED")))
                socket.setFileDescriptorsForSend(null)
            }
            "CLIENT_READY" -> events.clientReady()
            "TRAFFIC_STATS" -> events.onTrafficStatsUpdate(field("tx")?.long ?: 0L, field("rx")?.long ?: 0L)
            "LINK_CONNECTION_LOST" -> events.linkConnectionLost()
            "CLIENT_SHUTDOWN" -> events.clientShutdown()
            "FATAL" -> callbacks.onFatalError(field("message")?.content ?: "")
        }
    }
}
