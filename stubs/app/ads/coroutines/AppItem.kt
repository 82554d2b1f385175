// Holds the Go tunnel's callbacks role (mobile.ClientCallbacks) of the first commit's merged class
// app/ads/coroutines/AppItem (still in src/pending: its other roles need Appodeal, Sentry, Media3,
// Paging and kotlin-reflect internals), with that role's bodies: primary is the service's tunnel
// events (c_2 tag 28), tertiary the tunnel config that openTunnel was given. The builder that the
// role fills (`eh.f_2`, which the first commit lacks) is the tunnel's TunnelConfig here, which
// c_2 opens (its calls k/l/m/n/q are c_2's onConnected, onConnectionLost, onVpnRevoked, openTun
// and onTrafficUpdate).
// It goes when that class comes in.
package app.ads.coroutines

import ads.util.DnsProbe
import app.bootstrap.AppContext
import com.vv.vpn.service.MyVpnService
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.launch
import mobile.ClientCallbacks
import mobile.ClientTunnelConfig
import tunnel.TunnelConfig
import vpt.Vpt

class AppItem(first: Any?, second: Any?, third: Any?, type: Int) : ClientCallbacks {
    @JvmField
    var kind: Int = type
    @JvmField
    var primary: Any? = first
    @JvmField
    var secondary: Any? = second
    @JvmField
    var tertiary: Any? = third

    /**
     * Does nothing until openTunnel has stored a config. Only the address part of the IPv4 CIDR is
     * passed on.
     */
    override fun clientReady() {
        val c: ClientTunnelConfig? = (tertiary as ClientTunnelConfig?)
        if (c != null) {
            val cidr = c.cidrTunIpv4.split("/")[0].trim { it <= ' ' }
            (primary as c_2).onConnected(cidr, c.remoteIp)
        }
    }

    override fun clientShutdown() {
        (primary as c_2).onVpnRevoked()
    }

    override fun linkConnectionLost() {
        (primary as c_2).onConnectionLost()
    }

    override fun onTrafficStatsUpdate(txBytes: Long, rxBytes: Long) {
        AppContext.appScope.launch { (primary as c_2).onTrafficUpdate(rxBytes, txBytes) }
    }

    override fun openTunnel(cliTunConf: ClientTunnelConfig): Long {
        tertiary = cliTunConf
        val vpnBuilder = TunnelConfig()
        val ipv4 = cliTunConf.cidrTunIpv4
        if (!ipv4.isBlank()) {
            val ip4Items = ipv4.split("/")
            vpnBuilder.ipv4Address = ip4Items[0].trim { it <= ' ' } to ip4Items[1].trim { it <= ' ' }.toInt()
        }
        val ipv6 = cliTunConf.cidrTunIpv6
        if (!ipv6.isBlank()) {
            val ip6Items = ipv6.split("/")
            vpnBuilder.ipv6Address = ip6Items[0].trim { it <= ' ' } to ip6Items[1].trim { it <= ' ' }.toInt()
        }
        vpnBuilder.mtu = cliTunConf.mtu.toInt()
        // DNS entries are comma-separated; entries that are neither v4 nor v6 are dropped.
        val dns = (cliTunConf.dns ?: "").split(",")
        vpnBuilder.dnsV4 = dns.filter { DnsProbe.isIpv4(it) }
        vpnBuilder.dnsV6 = dns.filter { DnsProbe.isIpv6(it) }
        for (itemRoute in (cliTunConf.routes ?: "").split(",")) {
            val route = itemRoute.split("/")
            val prefixLength = route.getOrNull(1)?.toIntOrNull()
            if (prefixLength != null) {
                vpnBuilder.addRoute(route[0], true, prefixLength)
            }
        }
        val vpnInterface = (primary as c_2).openTun(vpnBuilder)
        // No interface was established, so the tunnel is stopped and 0 is returned as the failure
        // value.
        if (vpnInterface == null) {
            Vpt.stop()
            return 0L
        }
        // detachFd hands ownership of the descriptor to the caller of openTunnel.
        return vpnInterface.detachFd().toLong()
    }

    /** The fd is narrowed to Int for VpnService.protect, which keeps that socket's traffic out of the tunnel. */
    override fun protect(fd: Long): Boolean {
        return ((primary as c_2).c as MyVpnService).protect(fd.toInt())
    }
}
