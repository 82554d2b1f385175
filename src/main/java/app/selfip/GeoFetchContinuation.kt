/*
 * Fetches plain text or decoded geo data from the URLs held by SelfIpFetcher, using an IPv4 or
 * IPv6 client chosen by a flag. Each internal fetch function forwards to one of two helpers:
 * requestBody returns the trimmed response text, and requestGeo decodes that text into
 * CommonGeoApiDto, which the caller then passes through mapGeoResult. Both helpers await the call
 * through ModuleRegistry. Errors raised inside the request become ApiFailure instead of
 * propagating, including non-200 statuses and missing bodies.
 */
package app.selfip

import okhttp3.Request.Builder as o0_2
import java.net.URL
import app.network.ModuleRegistry
import kotlinx.serialization.builtins.nullable
import dns.ApiFailure
import dns.ApiResult
import dns.ApiSuccess
import dns.Non200ResponseException
import vt.mapGeoResult
import kotlinx.serialization.json.Json as c_2
import org.koin.core.context.GlobalContext

// Resolves the shared Json instance from the global Koin container.
private fun koinJson(): c_2 {
    return GlobalContext.get().get<c_2>()
}

private suspend fun requestBody(ipv6: Boolean, url: URL): ApiResult<String> {
    val client = SelfIpFetcher.getClient(ipv6)
    // Fails outside the request when Koin has not been started
    koinJson()
    return try {
        val builder = o0_2()
        builder.url(url)
        val request = builder.build()
        val response = ModuleRegistry.awaitResponse(client.newCall(request))

        // A 200 response yields its body as text. Any other code is wrapped in
        // Non200ResponseException and the response is closed.
        when (response.code) {
            200 -> {
                val body = response.body
                    ?.string()
                    ?.trim()
                    ?: throw IllegalStateException("Null body has been returned.")

                ApiSuccess(body)
            }

            else -> ApiFailure(Non200ResponseException(response.code, response.message)).also { response.close() }
        }
    } catch (ex: Exception) {
        ApiFailure(ex)
    }
}

private suspend fun requestGeo(ipv6: Boolean, url: URL): ApiResult<CommonGeoApiDto> {
    val client = SelfIpFetcher.getClient(ipv6)
    // The Json instance is resolved before the try block, so a Koin lookup failure propagates to
    // the caller instead of becoming ApiFailure.
    val json = koinJson()
    return try {
        val builder = o0_2()
        builder.url(url)
        val request = builder.build()
        val response = ModuleRegistry.awaitResponse(client.newCall(request))

        when (response.code) {
            200 -> {
                val body = response.body
                    ?.string()
                    ?.trim()
                    ?: throw IllegalStateException("Null body has been returned.")

                // The nullable serializer accepts a literal JSON null, and the elvis on the next
                // line then rejects it with the same message used for a missing body.
                val apiDto = json.decodeFromString(CommonGeoApiDto.serializer().nullable, body)
                    ?: throw IllegalStateException("Null body has been returned.")

                ApiSuccess(apiDto)
            }

            else -> ApiFailure(Non200ResponseException(response.code, response.message)).also { response.close() }
        }
    } catch (ex: Exception) {
        ApiFailure(ex)
    }
}

internal suspend fun fetchClientIpV4() = mapGeoResult(requestGeo(false, SelfIpFetcher.clientIpUrl))

internal suspend fun fetchClientIpV6() = mapGeoResult(requestGeo(true, SelfIpFetcher.clientIpUrl))

internal suspend fun fetchIpApiV4(): ApiResult<String> = requestBody(false, SelfIpFetcher.ipapiUrl)

internal suspend fun fetchIpApiV6(): ApiResult<String> = requestBody(true, SelfIpFetcher.ipapiUrl)

internal suspend fun fetchIpifyV4() = mapGeoResult(requestGeo(false, SelfIpFetcher.ipifyUrl))

/**
 * This fetch uses the IPv6 client with ipify64Url, while fetchIpifyV4 uses ipifyUrl.
 */
internal suspend fun fetchIpify64() = mapGeoResult(requestGeo(true, SelfIpFetcher.ipify64Url))

internal suspend fun fetchSelfPing(): ApiResult<String> = requestBody(false, SelfIpFetcher.selfPingUrl)

internal suspend fun fetchSelfPingV6(): ApiResult<String> = requestBody(true, SelfIpFetcher.selfPingV6Url)

internal suspend fun awaitQueue(call: j0.o0_2, index: Int) {
    call.q.a(index)
}
