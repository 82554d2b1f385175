package dns

/** The API endpoints' addresses that the remote config gave (DnsResolver's cache), kept out of the tunnel. */
object ApiAddresses {
    val known: List<String>
        get() = synchronized(DnsResolver) { DnsResolver.hostAddressCache.values.flatten() }.mapNotNull { it.hostAddress }.distinct()
}
