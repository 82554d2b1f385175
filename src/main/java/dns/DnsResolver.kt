/*
 * Turns the address literals of an endpoint into InetAddress objects and stores them in a shared
 * map keyed by the endpoint's domain. The write is made under the object's monitor.
 */
package dns

import api.dto.FirebaseApiEndpointDTO
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

internal object DnsResolver {

    val logger = app.logging.Logger2(app.logging.Logger2.config, "GlobalNameResolver")

    val hostAddressCache = mutableMapOf<String?, List<InetAddress>>()

    val pendingHosts = mutableSetOf<String>()
    val pendingHostsView get() = pendingHosts as Set<String>

    val resolverCallback = io.sentry.hints.i_2(18)

    @Throws(UnknownHostException::class)
    fun resolveEndpoint(endpoint: FirebaseApiEndpointDTO) {
        val domain = endpoint.domain
        val addressesSet = endpoint.addresses
            .map {
                val inetAddress = InetAddress.getByName(it)
                // Bind the resolved address to the endpoint's domain name when one is given
                if (domain != null && !domain.isBlank()) {
                    InetAddress.getByAddress(domain, inetAddress.address)
                } else {
                    inetAddress
                }
            }
            .shuffled()
            .sortedWith(compareBy { it is Inet6Address })
        synchronized(this) { hostAddressCache[endpoint.domain] = addressesSet }
    }

}
