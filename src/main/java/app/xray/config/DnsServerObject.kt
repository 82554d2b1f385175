package app.xray.config

/** A DNS server entry of the Xray config; ServerListSerializer reads and writes it. */
data class DnsServerObject(
    val address: String,
    val port: Int? = null,
    val domains: List<Any?>? = null,
    val expectIPs: List<Any?>? = null,
    val clientIp: String? = null,
    val skipFallback: Boolean? = null
)
