package app.selfip

import dns.ApiResult

/**
 * The self-IP requests by number, as SelfIpLookup asks them: provider `n` is asked over IPv4 as
 * `2n` and over IPv6 as `2n + 1` (0 BIG-DATA, 1 IP-API, 2 IPFY, 3 VPT).
 */
class GeoDataClient {
    suspend fun getSelfIp(id: Int): ApiResult<String> = when (id) {
        0 -> fetchClientIpV4()
        1 -> fetchClientIpV6()
        2 -> fetchIpApiV4()
        3 -> fetchIpApiV6()
        4 -> fetchIpifyV4()
        5 -> fetchIpify64()
        6 -> fetchSelfPing()
        else -> fetchSelfPingV6()
    }
}
