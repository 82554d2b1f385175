package io.sentry.hints

import app.logging.LogLevel
import dns.DnsLookup
import dns.DnsResolver
import java.net.InetAddress
import okhttp3.Dns

/**
 * Stands in for io.sentry.hints.i_2 (src/pending), a 470-line merged class of Media3, Sentry and
 * ad SDK roles that needs many unbuilt classes (GUIDE decision 11). Here only its constructor
 * (kind 6: the marker that the DT Ignite decryption key is set) and its role as the app's cached
 * DNS lookup (kind 18, `dns.DnsResolver.resolverCallback`; the renamed `resolver.HostResolver` it
 * implements is OkHttp's Dns, and `dnscache.DnsCache` / `TimedLookup` are `dns.DnsResolver` /
 * `dns.DnsLookup`); the lookup's lines are the first commit's.
 */
class i_2(@JvmField val kind: Int) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        val debugLevel = LogLevel.Debug
        // The DnsCache lock is held only while reading or writing the cache, not during the
        // network lookup. Concurrent misses for one host can each resolve it, and the later put
        // replaces the earlier entry.
        var addresses: List<InetAddress>? = synchronized(DnsResolver) {
            val cached = DnsResolver.hostAddressCache[hostname]
            val logger = DnsResolver.logger
            if (logger.config.minSeverity <= debugLevel) {
                logger.log(
                    debugLevel,
                    logger.tag,
                    "Return pre-cached:  $hostname -> ${cached?.joinToString(", ")}",
                    null
                )
            }
            cached
        }
        // A cached empty list counts as a miss, so it is looked up again rather than returned.
        if (addresses.isNullOrEmpty()) {
            addresses = null
        }
        if (addresses == null) {
            // A fresh result is cached even when it is empty.
            val fresh = DnsLookup.resolveWithTimeout(hostname, 5000L)
            synchronized(DnsResolver) {
                val logger = DnsResolver.logger
                val infoLevel = LogLevel.Info
                if (logger.config.minSeverity <= infoLevel) {
                    logger.log(
                        infoLevel,
                        logger.tag,
                        "Put to cache: $hostname -> ${fresh.joinToString(", ")}",
                        null
                    )
                }
                DnsResolver.hostAddressCache.put(hostname, fresh)
            }
            addresses = fresh
        }
        val logger = DnsResolver.logger
        if (logger.config.minSeverity <= debugLevel) {
            logger.log(debugLevel, logger.tag, "Lookup host: $hostname -> $addresses", null)
        }
        // Every returned address is also recorded in resolvedAddresses, including cache hits, so
        // repeated lookups add repeated entries.
        DnsResolver.pendingHosts.addAll(addresses.map { it.hostAddress!! })
        return addresses
    }
}
