// Holds the Go tunnel's callbacks role (mobile.ClientCallbacks) of the first commit's merged class
// app/ads/coroutines/AppItem (still in src/pending: its other roles need Appodeal, Sentry, Media3,
// Paging and kotlin-reflect internals), with that role's bodies: primary is the service's tunnel
// events (c_2 tag 28), tertiary the tunnel config that openTunnel was given. The builder that the
// role fills (`eh.f_2`, which the first commit lacks) is the service's VpnService.Builder here.
// It goes when that class comes in.
package app.ads.coroutines

import ads.util.DnsProbe
import app.bootstrap.AppContext
import com.vv.vpn.service.MyVpnService
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.launch
import mobile.ClientCallbacks
import mobile.ClientTunnelConfig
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
            (primary as c_2).k(cidr, c.remoteIp)
        }
    }

    override fun clientShutdown() {
        (primary as c_2).m()
    }

    override fun linkConnectionLost() {
        (primary as c_2).l()
    }

    override fun onTrafficStatsUpdate(txBytes: Long, rxBytes: Long) {
        AppContext.appScope.launch { (primary as c_2).q(rxBytes, txBytes) }
    }

    override fun openTunnel(cliTunConf: ClientTunnelConfig): Long {
        tertiary = cliTunConf
        val service = (primary as c_2).c as MyVpnService
        val vpnBuilder = service.createBuilder()
        val ipv4 = cliTunConf.cidrTunIpv4
        if (!ipv4.isBlank()) {
            val ip4Items = ipv4.split("/")
            vpnBuilder.addAddress(ip4Items[0].trim { it <= ' ' }, ip4Items[1].trim { it <= ' ' }.toInt())
        }
        val ipv6 = cliTunConf.cidrTunIpv6
        if (!ipv6.isBlank()) {
            val ip6Items = ipv6.split("/")
            vpnBuilder.addAddress(ip6Items[0].trim { it <= ' ' }, ip6Items[1].trim { it <= ' ' }.toInt())
        }
        vpnBuilder.setMtu(cliTunConf.mtu.toInt())
        // DNS entries are comma-separated; entries that are neither v4 nor v6 are dropped.
        val dns = (cliTunConf.dns ?: "").split(",")
        dns.filter { DnsProbe.isIpv4(it) }.forEach { vpnBuilder.addDnsServer(it) }
        dns.filter { DnsProbe.isIpv6(it) }.forEach { vpnBuilder.addDnsServer(it) }
        for (itemRoute in (cliTunConf.routes ?: "").split(",")) {
            val route = itemRoute.split("/")
            val prefixLength = route.getOrNull(1)?.toIntOrNull()
            if (prefixLength != null) {
                service.addRouteSafely(vpnBuilder, route[0], prefixLength)
            }
        }
        val vpnInterface = (primary as c_2).n(vpnBuilder)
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
