package dns

import okhttp3.Dns

/** The two resolvers that the tunnel opening asks for the API's addresses: the app's own lookup with its timeout, and the system's. */
object Resolvers {
    val primary = Resolver(object : Dns {
        override fun lookup(hostname: String) = DnsLookup.resolveWithTimeout(hostname, 5_000L)
    })
    val secondary = Resolver(Dns.SYSTEM)

    class Resolver(val resolver: Dns)
}
