package app.xray

/** The public addresses of the DNS servers' own host names, put into the Xray config's hosts. */
object DnsAddresses {
    val alidns = listOf("223.5.5.5", "223.6.6.6")
    val cloudflare = listOf("1.1.1.1", "1.0.0.1")
    val dotPub = listOf("1.12.12.12", "120.53.53.53")
    val google = listOf("8.8.8.8", "8.8.4.4")
    val quad9 = listOf("9.9.9.9", "149.112.112.112")
    val yandex = listOf("77.88.8.8", "77.88.8.1")
}
