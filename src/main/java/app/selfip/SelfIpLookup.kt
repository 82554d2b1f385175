/*
 * Finds the device's public IPv4 and IPv6 addresses through one of four providers, each picked by
 * an integer event index. Each public method forwards to lookup, which starts two requests at once
 * in the caller's scope, waits up to 3 s for each in turn, logs failures, and drops any reply that
 * is not a valid address of the expected family. The addresses and per-family error texts are
 * returned together in a SelfIpDto.
 */
package app.selfip

import app.logging.LogLevel
import app.logging.Logger2
import dns.ApiFailure
import dns.ApiSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import ads.util.DnsProbe as IpValidator

class SelfIpLookup(private val logger: Logger2) {

    suspend fun lookupBigData(scope: CoroutineScope) : SelfIpDto {
        return lookup(scope, "BIG-DATA", 0)
    }

    suspend fun lookupIpApi(scope: CoroutineScope): SelfIpDto {
        return lookup(scope, "IP-API", 1)
    }

    suspend fun lookupIpfy(scope: CoroutineScope): SelfIpDto {
        return lookup(scope, "IPFY", 2)
    }

    suspend fun lookupVpt(scope: CoroutineScope): SelfIpDto {
        return lookup(scope, "VPT", 3)
    }

    private suspend fun lookup(
        scope: CoroutineScope,
        logPrefix: String,
        event: Int
    ): SelfIpDto {
        val tag = logger.tag
        // The severity check skips building the log message when Debug output is off.
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, tag, "Requesting self-ip with: '$logPrefix'", null)
        }
        // The event index maps to two request codes, event * 2 for IPv4 and event * 2 + 1 for
        // IPv6, so IP-API (event 1) uses codes 2 and 3.
        val ipDeferred = scope.async { GeoDataClient().getSelfIp(event * 2) }
        val ip6Deferred = scope.async { GeoDataClient().getSelfIp(event * 2 + 1) }
        val start  = System.currentTimeMillis()
        // A lookup that does not finish within 3 s yields null and is treated as "no result".
        val endIp = withTimeoutOrNull(3_000) { ipDeferred.await() }
        // A request that timed out is cancelled so it does not keep running in the caller's scope.
        if (endIp == null) ipDeferred.cancel()
        // Both requests are already running, but this wait starts only after the IPv4 wait ends,
        // so the worst case is about 6 s.
        val endIp6 = withTimeoutOrNull(3_000) { ip6Deferred.await() }
        if (endIp6 == null) ip6Deferred.cancel()

        var ip: Any? = null
        var ip6: Any? = null
        var err1 = ""
        var err2 = ""

        when(endIp) {
            is ApiFailure -> {
                val msg = "Self-ip error occurred. Provider: $logPrefix"
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.log(LogLevel.Error, logger.tag, msg, endIp.error)
                }
                err1 = "Error[$logPrefix]: ${endIp.error.message}"
            }
            is ApiSuccess -> ip = endIp.value
            null -> {}
        }

        when (endIp6) {
            is ApiFailure -> {
                val msg = "Self-ip error occurred. Provider: $logPrefix[v6]"
                if (logger.config.minSeverity <= LogLevel.Error) {
                    logger.log(LogLevel.Error, logger.tag, msg, endIp6.error)
                }
                err2 = "Error[${logPrefix}_v6]: ${endIp6.error.message}"
            }
            is ApiSuccess -> ip6 = endIp6.value
            null -> {}
        }

        // A missing or invalid value becomes an empty string; for example, an IPv6 text returned
        // by the IPv4 request is dropped.
        ip =ip?.toString()?.trim()?.takeIf { IpValidator.isIpv4(it) } ?: ""
        ip6 = ip6?.toString()?.trim()?.takeIf { IpValidator.isIpv6(it) } ?: ""

        // Blank error texts become null, so a timeout gives an empty address with a null error.
        val dto = SelfIpDto(
            ip = ip as String,
            ip6 = ip6 as String,
            error = err1.takeUnless { it.isBlank() },
            errorV6 = err2.takeUnless { it.isBlank() }
        )
        // The time runs from just after both requests were launched and covers both waits.
        val took = System.currentTimeMillis() - start
        val endTag = logger.tag
        if (logger.config.minSeverity <= LogLevel.Debug) {
            logger.log(LogLevel.Debug, endTag, "Got self-ip -> ip: ${dto.ip}, ip6: ${dto.ip6} [$logPrefix].\tTook: $took ms.", null)
        }
        return dto
    }
}
