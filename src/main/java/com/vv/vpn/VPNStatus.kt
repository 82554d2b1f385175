/*
 * Lists the VPN connection states; only Connected carries a protocol name and only Disconnected
 * carries a stop reason.
 */
package com.vv.vpn

import app.vpn.VpnStopReason

sealed class VPNStatus : app.vpn.SimpleNamedObject() {
    object Connecting: VPNStatus()
    data class Connected(val vpnProtocol: String): VPNStatus()
    object Reconnecting: VPNStatus()
    class Disconnected(val reason: VpnStopReason): VPNStatus()
    object Disconnecting: VPNStatus()
    object NetworkIsUnreachable: VPNStatus()
}
