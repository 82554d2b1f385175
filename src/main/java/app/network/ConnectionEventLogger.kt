package app.network

import okhttp3.Call as l_2
import okhttp3.EventListener as y_2
import okhttp3.Protocol as n0_2
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Event listener implementation for logging network connection events.
 *
 * This listener logs connection events at different stages: connecting, connect failed,
 * and connect end.
 */
internal class ConnectionEventLogger : y_2() {

    /**
     * Created on the first event, so an instance that receives no events never builds a logger.
     */
    private val logger by lazy { RootProjectLogger.forClass<ConnectionEventLogger>() }

    /**
     * Called when a connection is established.
     *
     * @param call The current call.
     * @param inetSocketAddress The address of the remote peer.
     * @param proxy The [Proxy] used to create the connection, or null.
     * @param protocol The protocol used with the remote peer, or null.
     */
    override fun connectEnd(
        call: l_2,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: n0_2?
    ): Unit = logger.info {
        "Connect end to IP: ${inetSocketAddress.address}, proto: $protocol"
    }

    /**
     * Called when a connection fails.
     *
     * @param call The current call.
     * @param inetSocketAddress The address of the remote peer.
     * @param proxy The [Proxy] used to create the connection, or null.
     * @param ioe The [IOException] that represents the connection failure.
     */
    override fun connectFailed(
        call: l_2,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: n0_2?,
        ioe: IOException
    ) {
        // The cause's message is used when present, otherwise the IOException's own message. Both
        // may be null, which prints as "null".
        val msg = when (val cause = ioe.cause) {
            null -> ioe.message
            else -> cause.message ?: ioe.message
        }

        // Only the IP is logged, not the port. The address is null for an unresolved
        // InetSocketAddress.
        logger.error {
            "Connect failed to IP: ${inetSocketAddress.address}. " +
            "Msg=$msg"
        }
    }

    /**
     * Called when a connection is being established.
     *
     * @param call The current call.
     * @param inetSocketAddress The address of the remote peer.
     * @param proxy The [Proxy] used to create the connection, or null.
     */
    override fun connectStart(call: l_2, inetSocketAddress: InetSocketAddress, proxy: Proxy): Unit = logger.info {
        "Connecting to IP: ${inetSocketAddress.address}"
    }
}
