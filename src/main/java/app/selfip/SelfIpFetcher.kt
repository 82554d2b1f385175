/*
 * Finds the device's public IPv4 and IPv6 addresses and geo data over HTTP, using the endpoint
 * URLs held as shared constants. getClient builds an OkHttp client for each mode (direct or proxy)
 * from the stored preference list and caches it in the mutable client fields. Both fetch functions
 * use the direct client. fetchGeoIp wraps a single lookup in ApiSuccess or ApiFailure, while
 * fetchSelfIp queries the two self-ping endpoints in parallel, folds the answers into a SelfIpDto
 * and logs any errors.
 */
package app.selfip

import app.datastore.PreferenceListFlow
import app.datastore.PrefsCache
import app.network.ModuleRegistry
import app.logging.Logger2 as Logger
import api.dto.NameValueDTO
import dns.ApiFailure
import dns.ApiSuccess
import dns.Non200ResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import java.net.URL

/** Looks up the device's public IP addresses and geo data through a set of
 * IP provider endpoints.
 */
object SelfIpFetcher {

    // Self-ping endpoints for IPv4 and IPv6.
    val selfPingUrl = URL("https://v4.ipcheck.example:1443/ping")
    /**
     * selfPingUrl and this URL are the only endpoints fetchSelfIp queries.
     */
    val selfPingV6Url = URL("https://v6.ipcheck.example:1443/ping")

    // Public IP lookup services.

    val clientIpUrl = URL("https://api-bdc.net/data/client-ip")
    val ipapiUrl = URL("https://ipapi.co/ip/")
    val ipifyUrl = URL("https://api.ipify.org/?format=json")
    val ipify64Url = URL("https://api64.ipify.org/?format=json")
    val ipwhoIsUrl = URL("https://ipwho.is/")
    /**
     * Read by fetchGeoIp over plain HTTP.
     */
    val ipApiUrl = URL("http://ip-api.com/json")

    /** All IP provider endpoints. */
    val allUrls: List<URL> = listOf(
        selfPingUrl,
        selfPingV6Url,
        clientIpUrl,
        ipapiUrl,
        ipifyUrl,
        ipify64Url,
        URL("https://api.db-ip.com/v2/free/self/"),
        ipwhoIsUrl,
        ipApiUrl,
    )

    /**
     * Both caches stay null until getClient first builds the client for that mode, and they are
     * never cleared here.
     */
    var defaultClient: OkHttpClient? = null
    var proxyClient: OkHttpClient? = null

    /**
     * Serializes client creation so that concurrent first callers build only one client per mode.
     */
    val mutex = Mutex()

    /** The shared HTTP client for [useProxy]. It is built once from the stored
     * list and cached; later calls return the cached client.
     */
    suspend fun getClient(useProxy: Boolean): OkHttpClient {
        (if (useProxy) proxyClient else defaultClient)?.let { return it }
        // The cache is checked again under the lock, because another caller may have filled it
        // while this one waited.
        return mutex.withLock {
            (if (useProxy) proxyClient else defaultClient) ?: run {
                val dataStore = PrefsCache.getDataStore()
                // Takes only the first emission of the stored list, so later edits to the list do
                // not reach an already cached client.
                val proxies = PreferenceListFlow(dataStore.data, PrefsCache.listKey, dataStore, 0).first()
                ModuleRegistry.createClient(proxies as List<NameValueDTO>, useProxy).also {
                    if (useProxy) proxyClient = it else defaultClient = it
                }
            }
        }
    }

    /** Reads geo data for the current address from ip-api.com over the direct
     * client. Request and parsing failures are returned as [ApiFailure]. */
    suspend fun fetchGeoIp(): Any {
        // Always uses the direct client, even when a proxy client exists.
        val client = getClient(useProxy = false)
        val url = ipApiUrl
        val json = GlobalContext.get().get<Json>()
        return try {
            val request = Request.Builder()
                .url(url)
                .build()
            val response = ModuleRegistry.awaitResponse(client.newCall(request))
            // Only a 200 response is parsed, and any other code becomes a Non200ResponseException
            // carrying the status.
            if (response.code == 200) {
                val body = response.body
                if (body != null) {
                    val text = body.string().trim()
                    // A body that already is the requested type is used as is.
                    val dto: GeoApiDto? = if (GeoApiDto::class.java.isInstance(text)) {
                        text as GeoApiDto
                    } else {
                        // The nullable serializer turns a JSON null body into a null dto instead
                        // of throwing.
                        json.decodeFromString(GeoApiDto.serializer().nullable, text)
                    }
                    if (dto != null) {
                        return ApiSuccess(dto)
                    }
                }
                // Reached when the body or the decoded dto is null. The IllegalStateException it
                // throws is caught below and returned as ApiFailure.
                error("Null body has been returned.")
            } else {
                // This body is never read, so it is closed here to release the response.
                response.body?.close()
                ApiFailure(Non200ResponseException(response.code, response.message))
            }
        } catch (e: Exception) {
            ApiFailure(e)
        }
    }

    /**
     * Runs on the IO dispatcher and returns a SelfIpDto with any errors already logged.
     */
    suspend fun fetchSelfIp(logger: Logger): SelfIpDto {
        val result = withContext(Dispatchers.IO) {
            val client = getClient(useProxy = false)

            // Trimmed body on success, otherwise an empty address and an error text.
            suspend fun ask(url: URL): Pair<String, String?> =
                try {
                    val response = ModuleRegistry.awaitResponse(
                        client.newCall(Request.Builder().url(url).build())
                    )
                    val text = response.body?.string()?.trim().orEmpty()
                    // A 200 response with a blank body also counts as a failure, giving an empty
                    // address plus an "HTTP 200 …" error text.
                    if (response.code == 200 && text.isNotBlank()) text to null
                    else "" to "HTTP ${response.code} ${response.message}"
                } catch (e: Exception) {
                    "" to e.toString()
                }

            // Both requests start before either is awaited, so they run concurrently. The wait
            // lasts as long as the slower request.
            val v4Defer = async { ask(selfPingUrl) }
            val v6Defer = async { ask(selfPingV6Url) }
            val (ip, error) = v4Defer.await()
            val (ip6, errorV6) = v6Defer.await()

            // If both answers are empty, the per-request errors are dropped and replaced by one
            // general error, and errorV6 stays null.
            if (ip.isBlank() && ip6.isBlank()) {
                SelfIpDto(error = "No one provider returned ip.")
            } else {
                SelfIpDto(
                    ip = ip,
                    ip6 = ip6,
                    error = error,
                    errorV6 = errorV6
                )
            }
        }

        // A partial result is still logged. For example, v4 answers with an address while v6
        // throws, which leaves ip6 empty and logs only the v6 error.
        result.error?.let { logger.error("Self-ip request finished with error. $it") }
        result.errorV6?.let { logger.error("Self-ip[v6] request finished with error. $it") }

        return result
    }
}
