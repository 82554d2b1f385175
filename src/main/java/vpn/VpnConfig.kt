package vpn

/** The tun interface that an in-process tunnel asks the service for. */
class VpnConfig {
    @JvmField var mtu: Int = 1500
    @JvmField var ipv4Address: Pair<String, Int>? = null
    @JvmField var ipv6Address: Pair<String, Int>? = null
    @JvmField val dnsServers: MutableList<String> = mutableListOf()
    @JvmField val routes: MutableList<Pair<String, Int>> = mutableListOf()

    fun addRoute(address: String, prefixLength: Int) {
        routes += address to prefixLength
    }
}
