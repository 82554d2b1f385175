package utils

import ads.util.DnsProbe

/**
 * The network helpers that the tunnel opening (c_2 tag 28) names: the host that checks the
 * internet through the tunnel and the one that checks it around it ("host/port", the app's two
 * probes, which a setting points at this machine), and which family an address is of.
 */
object NetUtils {
    val connectivityCheckAddress: String get() = DnsProbe.primaryDns

    val bypassAddress: String get() = DnsProbe.fallbackDns

    fun isIpv4(address: String): Boolean = DnsProbe.isIpv4(address)

    fun isIpv6(address: String): Boolean = DnsProbe.isIpv6(address)
}
