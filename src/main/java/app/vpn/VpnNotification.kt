package app.vpn

/**
 * The transient notices of the VPN service by id, after UserNotification's three (1 to 3): the
 * "connected" notice, which TaskCoroutine kind 3 takes away 8 s after the connection.
 */
enum class VpnNotification(val id: Int) {
    VPN_CONNECTED(4),
}
