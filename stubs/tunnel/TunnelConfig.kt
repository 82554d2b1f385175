// Stands in for the tunnel library's TunnelConfig (the tun interface that a back end asks the
// service for: addresses, search domain, MTU, DNS servers and routes), under the name that
// io/sentry/internal/debugmeta/c_2 (tag 28, openTun) reads; made from the app's vpn.VpnConfig too.
package tunnel

import ads.util.DnsProbe
import com.appodeal.ads.adapters.mytarget.banner.a_2
import net.tortezo.IpRange
import routes.RouteSet
import java.net.Inet6Address
import java.net.InetAddress
import vpn.VpnConfig

class TunnelConfig(
    var ipv4Address: Pair<String, Int>? = null,
    var ipv6Address: Pair<String, Int>? = null,
    var searchDomain: String? = null,
    var mtu: Int = 1500,
    var dnsV4: List<String> = emptyList(),
    var dnsV6: List<String> = emptyList(),
) {
    val ipv4Routes = RouteSet()
    val ipv6Routes = RouteSet()

    constructor(config: VpnConfig) : this(config.ipv4Address, config.ipv6Address, null, config.mtu,
        config.dnsServers.filter { DnsProbe.isIpv4(it) }, config.dnsServers.filter { DnsProbe.isIpv6(it) }) {
        config.routes.forEach { addRoute(it.first, true, it.second) }
    }

    fun includeRoute(host: String) = addRoute(host, true, null)

    fun excludeRoute(host: String) = addRoute(host, false, null)

    fun excludeRoute(host: String, prefixLength: Int) = addRoute(host, false, prefixLength)

    /** A route to the numeric address [host] (the whole host without a prefix length). */
    fun addRoute(host: String, included: Boolean, prefixLength: Int?) {
        when {
            DnsProbe.isIpv4(host) -> ipv4Routes.c.add(IpRange(a_2(prefixLength ?: 32, 2, host), included))
            DnsProbe.isIpv6(host) -> ipv6Routes.c.add(IpRange(InetAddress.getByName(host) as Inet6Address, prefixLength ?: 128, included))
            else -> throw IllegalArgumentException("Not a numeric address: $host")
        }
    }
}
