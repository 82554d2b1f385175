package vptmanagement

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One line of the vpt-tun process's management socket: the message's [type] and its [data], if
 * any. The process asks for the tun (OPEN_TUNNEL: remoteIp, cidrTunIpv4, cidrTunIpv6, mtu, routes,
 * dns) and reports CLIENT_READY, TRAFFIC_STATS (tx, rx), LINK_CONNECTION_LOST, CLIENT_SHUTDOWN and
 * FATAL (message); the app answers TUNNEL_OPENED or TUNNEL_FAILED and tells it NETWORK_LOST and
 * NETWORK_AVAILABLE.
 */
@Serializable
class VptMessage(val data: JsonObject? = null, val type: String)
