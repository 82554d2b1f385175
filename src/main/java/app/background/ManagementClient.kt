package app.background

import android.os.ParcelFileDescriptor
import app.logging.Logger2
import app.process.ManagementSocket
import app.process.readSocket
import tunnel.TunnelConfig
import tunnel.VpnServiceCallbacks
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The client end of the OpenVPN process's management interface (OvpnProcessClient's `process`):
 * it releases the process from hold, opens the tun when the process asks for it, and hands the
 * process's states and byte counts to the tunnel events.
 */
class ManagementClient(sockFile: File, private val callbacks: VpnServiceCallbacks) : ManagementSocket(sockFile, callbacks) {

    /** True while the process waits for "hold release". */
    @JvmField @Volatile var onHold = false

    /** When the process was last released. */
    @JvmField @Volatile var lastChange = 0L

    @JvmField @Volatile var releaseJob: Job? = null

    private var tunAddress = ""
    private var tunPrefix = 32
    private var tunMtu = 1500
    private var tun: ParcelFileDescriptor? = null

    /** Waits for the process to connect, then reads its lines until the link ends. */
    suspend fun connect() {
        socket = reader.accept()
        try {
            readSocket()
        } finally {
            // the process is gone: its copy of the tun went with it
            tun?.close()
        }
    }

    /** Puts the process on hold: it stops its link and waits for a release. */
    fun hold() {
        sendCommand("hold on")
        sendCommand("signal SIGUSR1")
    }

    override suspend fun handleLine(line: String) {
        val message = line.substringAfter(':', "")
        when (line.substringBefore(':')) {
            ">HOLD" -> {
                onHold = true
                releaseJob?.cancel()
                releaseJob = launch { TaskCoroutine(0, 0L, this@ManagementClient).invoke(this) }
            }
            // timestamp,name,description,local address,remote address,...
            ">STATE" -> message.split(',').let { state ->
                if (state.getOrNull(1) == "CONNECTED" && state.getOrNull(2) == "SUCCESS") {
                    callbacks.onConnected(state.getOrElse(3) { "" }, state.getOrElse(4) { "" })
                }
            }
            ">BYTECOUNT" -> message.split(',').let { counts ->
                callbacks.onTrafficUpdate(counts[0].toLong(), counts.getOrElse(1) { "0" }.toLong())
            }
            ">NEED-OK" -> needOk(message.substringAfter('\'').substringBefore('\''), message.substringAfter("' ", ""))
            ">FATAL" -> callbacks.onFatalError(message)
        }
    }

    /** Answers the process's request [what]; [args] is the request's text after its name. */
    private fun needOk(what: String, args: String) {
        when (what) {
            // IFCONFIG:local:netmask:mtu:mode
            "IFCONFIG" -> args.substringAfter(':').split(':').let { ifconfig ->
                tunAddress = ifconfig[0]
                tunPrefix = ifconfig.getOrNull(1)?.split('.')?.sumOf { Integer.bitCount(it.toInt()) } ?: 32
                tunMtu = ifconfig.getOrNull(2)?.toIntOrNull() ?: 1500
            }
            "OPENTUN" -> {
                val tun = callbacks.openTun(TunnelConfig(tunAddress to tunPrefix, mtu = tunMtu).also { it.addRoute("0.0.0.0", true, 0) })
                if (tun == null) {
                    sendCommand("needok 'OPENTUN' cancel")
                    callbacks.onFatalError("Couldn't open the tun interface")
                    return
                }
                this.tun?.close()
                this.tun = tun
                socket.setFileDescriptorsForSend(arrayOf(tun.fileDescriptor))
                sendCommand("needok 'OPENTUN' ok")
                socket.setFileDescriptorsForSend(null)
                return
            }
        }
        sendCommand("needok '$what' ok")
    }

    companion object {
        @JvmField val logger = Logger2(tag = "ManagementClient")
    }
}
