package app.selfip

import bt.o0_2
import bt.p0_2
import java.net.URL
import pp.await
import dns.ApiFailure
import dns.ApiResult
import dns.ApiSuccess
import dns.Non200ResponseException
import vt.mapGeoResult
import app.json.c_2

// Resolves the shared Json instance from the global Koin container.
private fun koinJson(): c_2 {
    val koin = cu.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
    return (koin.e as ku.a_2).d.a(c_2::class, null) as c_2
}

private suspend fun requestBody(ipv6: Boolean, url: URL): ApiResult<String> {
    val client = SelfIpFetcher.instance.getClient(ipv6)
    // Fails outside the request when Koin has not been started
    koinJson()
    return try {
        val builder = o0_2()
        builder.g(url)
        val request = p0_2(builder)
        val response = client.b(request)
            .await()

        when (response.e) {
            200 -> {
                // The body is trimmed before use, so surrounding whitespace never reaches callers
                // or the decoder.
                val body = response.h
                    ?.string()
                    ?.trim()
                    ?: throw IllegalStateException("Null body has been returned.")

                ApiSuccess(body)
            }

            else -> ApiFailure(Non200ResponseException(response.e, response.d))
        }
    } catch (ex: Exception) {
        ApiFailure(ex)
    }
}

private suspend fun requestGeo(ipv6: Boolean, url: URL): ApiResult<CommonGeoApiDto> {
    val client = SelfIpFetcher.instance.getClient(ipv6)
    // Resolved before the try, so a missing Koin container throws to the caller instead of
    // becoming an ApiFailure.
    val json = koinJson()
    return try {
        val builder = o0_2()
        builder.g(url)
        val request = p0_2(builder)
        val response = client.b(request)
            .await()

        // Only exactly 200 counts as success; any other value returns ApiFailure without throwing.
        when (response.e) {
            200 -> {
                val body = response.h
                    ?.string()
                    ?.trim()
                    ?: throw IllegalStateException("Null body has been returned.")

                // A null decode result is reported with the same message as a missing body.
                val apiDto = json.b(body, u8.i_2.t(CommonGeoApiDto.serializer()))
                    ?: throw IllegalStateException("Null body has been returned.")

                ApiSuccess(apiDto)
            }

            else -> ApiFailure(Non200ResponseException(response.e, response.d))
        }
    } catch (ex: Exception) {
        // Read and decode errors, including the null-body exceptions above, are returned as
        // ApiFailure rather than thrown.
        ApiFailure(ex)
    }
}

internal suspend fun fetchClientIpV4() = mapGeoResult(requestGeo(false, SelfIpFetcher.clientIpUrl))

internal suspend fun fetchClientIpV6() = mapGeoResult(requestGeo(true, SelfIpFetcher.clientIpUrl))

/**
 * Returns the raw trimmed body, not a decoded geo result.
 */
internal suspend fun fetchIpApiV4(): ApiResult<String> = requestBody(false, SelfIpFetcher.ipapiUrl)

internal suspend fun fetchIpApiV6(): ApiResult<String> = requestBody(true, SelfIpFetcher.ipapiUrl)

internal suspend fun fetchIpifyV4() = mapGeoResult(requestGeo(false, SelfIpFetcher.ipifyUrl))

/**
 * Uses the ipv6 client with ipify64Url, unlike the v4 call's ipifyUrl.
 */
internal suspend fun fetchIpify64() = mapGeoResult(requestGeo(true, SelfIpFetcher.ipify64Url))

internal suspend fun fetchSelfPing(): ApiResult<String> = requestBody(false, SelfIpFetcher.selfPingUrl)

internal suspend fun fetchSelfPingV6(): ApiResult<String> = requestBody(true, SelfIpFetcher.selfPingV6Url)

internal suspend fun awaitQueue(call: j0.o0_2, index: Int) {
    call.q.a(index)
}
