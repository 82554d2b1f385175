package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Stands in for the app's backend (GUIDE decision 5): a small server on loopback that answers the
 * `api/v2/` endpoints of the Retrofit interfaces in `app/network/api` and `ads3`. It keeps the
 * devices, their sessions and what they report in memory, serves the countries, VPN configs and
 * settings from the JSON data files beside it in `stubs/backend`, and answers errors in the
 * `ads.util.ApiError` shape (message, code, httpStatus) with the codes of `ads.util.ApiErrorCode`.
 *
 * The app finds it through the system property `vpt.api.url` (see [launch] and README).
 */
class BackendServer(
    private val dataDir: File = File(System.getProperty("vpt.backend.data", "stubs/backend")),
    port: Int = 0,
) {

    class Device(val guid: UUID, @Volatile var fingerprint: JsonArray) {
        @Volatile var versionCode = 0
        @Volatile var versionName = ""
        @Volatile var rewardedPoints = 0L
        @Volatile var sessionSecondsLeft = 0L
        @Volatile var sessionBytesLeft = 0L
        @Volatile var info: JsonObject? = null
        @Volatile var selfInfo: JsonObject? = null
        val history = mutableListOf<JsonObject>()
        val accessRequests = mutableListOf<JsonObject>()
    }

    private class ApiFailure(val status: Int, val code: Int, message: String) : Exception(message)

    private val json = Json { ignoreUnknownKeys = true }
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val devices = ConcurrentHashMap<UUID, Device>()
    /** The ad events uploaded, by the ad session that they came under. */
    val adStats = ConcurrentHashMap<String, MutableList<JsonElement>>()
    val consentFailures = mutableListOf<JsonElement>()
    /** The older version's accounts (e-mail to password) and the connection history it sent. */
    val accounts = ConcurrentHashMap<String, String>()
    val oldHistory = java.util.Collections.synchronizedList(mutableListOf<JsonElement>())
    /** While set, every device's settings answer it as locked with this message. */
    @Volatile var lockMessage: String? = null

    /** The base URL the app's Retrofit client takes, e.g. `http://127.0.0.1:40123/`. */
    val baseUrl: String get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    fun start(): BackendServer {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        synchronized(Companion) { if (running === this) running = null }
    }

    private fun data(name: String): JsonElement = json.parseToJsonElement(File(dataDir, name).readText())

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var body: JsonElement? = null
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val text = exchange.requestBody.readBytes().decodeToString()
            val input: JsonElement? = if (text.isBlank()) null else try {
                json.parseToJsonElement(text)
            } catch (e: Exception) {
                throw ApiFailure(400, INPUT_FIELD_VALIDATION_ERROR, "Malformed request body")
            }
            val fullPath = exchange.requestURI.path.trim('/')
            body = if (fullPath.startsWith("api/v2/auth/") || fullPath.startsWith("api/v1/")) {
                // The older version's account client (com.cytabex.vpntube.a0.AccountService) sends no app headers.
                account(exchange.requestMethod, fullPath, input, exchange.requestHeaders.getFirst("Authorization"))
            } else if (fullPath.startsWith("api/v2/")) {
                // The app names itself in headers (HeaderInterceptor); a request without them is refused.
                if (exchange.requestHeaders.getFirst("platform") == null) throw ApiFailure(401, UNEXPECTED_ERROR, "Unauthorized")
                route(exchange, exchange.requestMethod, fullPath.removePrefix("api/v2/").split('/'), query, input)
            } else {
                selfIp(exchange, fullPath, query) ?: return
            }
            if (body == null) status = 204
        } catch (e: ApiFailure) {
            status = e.status
            body = buildJsonObject {
                put("message", e.message)
                put("code", e.code)
                put("httpStatus", statusName(e.status))
            }
        } catch (e: Exception) {
            status = 500
            body = buildJsonObject {
                put("message", e.toString())
                put("code", UNEXPECTED_ERROR)
                put("httpStatus", statusName(500))
            }
        }
        val bytes = body?.toString()?.encodeToByteArray() ?: ByteArray(0)
        if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange, method: String, path: List<String>, query: Map<String, String>, input: JsonElement?): JsonElement? =
        when {
            method == "GET" && path == listOf("app-settings") -> data("app-settings.json")

            path[0] == "device-guid" -> {
                // The app syncs its stored version code from this header (the version this
                // device last reported), and sends its device info when asked to.
                when (method) {
                    "POST" -> {
                        val device = Device(UUID.randomUUID(), required(input).jsonObject["fingerprint"]?.jsonArray ?: JsonArray(emptyList()))
                        resetSession(device)
                        devices[device.guid] = device
                        exchange.responseHeaders.add("request-device-info", "true")
                        exchange.responseHeaders.add("version-code", device.versionCode.toString())
                        deviceGuid(device)
                    }
                    "GET" -> {
                        val device = device(path.getOrNull(1))
                        exchange.responseHeaders.add("request-device-info", (device.info == null).toString())
                        exchange.responseHeaders.add("version-code", device.versionCode.toString())
                        deviceGuid(device)
                    }
                    "PUT" -> {
                        val request = required(input).jsonObject
                        val device = device(request["guid"]?.jsonPrimitive?.contentOrNull)
                        device.fingerprint = request["fingerprint"]?.jsonArray ?: device.fingerprint
                        deviceGuid(device)
                    }
                    else -> notFound()
                }
            }

            method == "POST" && path == listOf("device-info") -> {
                val request = required(input).jsonObject
                device(request["guid"]?.jsonPrimitive?.contentOrNull).info = request
                null
            }

            path[0] == "device-settings" && method == "GET" && path.size == 2 -> deviceSettings(device(path[1]))

            path[0] == "device-settings" && method == "PUT" && path.getOrNull(2) == "rewarded-points" -> {
                val device = device(path[1])
                val amount = required(input).jsonPrimitive.longOrNull
                    ?: throw ApiFailure(400, INPUT_FIELD_VALIDATION_ERROR, "The amount must be a number")
                if (amount <= 0) throw ApiFailure(400, COULD_NOT_UPDATE_REWARDS, "Couldn't update rewards by $amount")
                val settings = data("device-settings.json").jsonObject
                val limit = settings["rewardedPointsLimit"]?.jsonPrimitive?.longOrNull ?: Long.MAX_VALUE
                if (device.rewardedPoints + amount > limit) throw ApiFailure(400, REWARD_LIMIT_ACHIEVED, "Reward limit achieved")
                device.rewardedPoints += amount
                // A type-1 reward adds time, any other adds traffic.
                if (query["type"] == "1") device.sessionSecondsLeft += amount * 60 else device.sessionBytesLeft += amount * 1024 * 1024
                sessionResponse(device)
            }

            method == "PUT" && path == listOf("device-status") -> {
                val request = required(input).jsonObject
                val device = device(request["guid"]?.jsonPrimitive?.contentOrNull)
                device.versionCode = request["versionCode"]?.jsonPrimitive?.intOrNull ?: 0
                device.versionName = request["versionName"]?.jsonPrimitive?.contentOrNull ?: ""
                request
            }

            method == "POST" && path[0] == "device-status" && path.getOrNull(2) == "self-info" -> {
                device(path[1]).selfInfo = required(input).jsonObject
                null
            }

            method == "POST" && path == listOf("servers") -> {
                val protocols = input?.jsonObject?.get("vpnProtocols")?.jsonArray?.map { it.jsonPrimitive.content }
                    ?: listOf("ovpn", "vpt_tun")
                val configs = data("vpn-configs.json").jsonArray.map { it.jsonObject }
                // A country is offered when at least one of its configs speaks a requested protocol.
                JsonArray(data("countries.json").jsonArray.filter { country ->
                    val code = country.jsonObject["countryCode"]!!.jsonPrimitive.content
                    configs.any { it.string("code") == code && it.string("vpnProto") in protocols }
                })
            }

            method == "POST" && path == listOf("admin", "vpt-agent", "request-access") -> {
                val request = required(input).jsonObject
                device(request["guid"]?.jsonPrimitive?.contentOrNull).accessRequests += request
                null
            }

            method == "POST" && path == listOf("vpn-config") -> vpnConfig(required(input).jsonObject)

            method == "POST" && path == listOf("connection-history") -> {
                val request = required(input).jsonObject
                device(request["guid"]?.jsonPrimitive?.contentOrNull).history += request
                null
            }

            method == "POST" && path == listOf("connection-session") -> {
                val request = required(input).jsonObject
                val device = device(request["guid"]?.jsonPrimitive?.contentOrNull)
                device.sessionSecondsLeft -= request["elapsedTimeSeconds"]?.jsonPrimitive?.longOrNull ?: 0
                device.sessionBytesLeft -= (request["elapsedTrafficBytesIn"]?.jsonPrimitive?.longOrNull ?: 0) +
                    (request["elapsedTrafficBytesOut"]?.jsonPrimitive?.longOrNull ?: 0)
                sessionResponse(device)
            }

            method == "GET" && path == listOf("ad-providers") -> {
                val geoTag = query["geoTag"].orEmpty()
                // Providers with no tags serve every region; the others only the tags they list.
                JsonArray(data("ad-providers.json").jsonArray.filter { provider ->
                    val tags = provider.jsonObject["tags"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
                    tags.isEmpty() || geoTag in tags
                })
            }

            method == "POST" && path.take(3) == listOf("ad-providers", "ad-statistic", "batch") -> {
                // The app uploads them under its ad session's id (AdRepo), which need be no device's.
                adStats.getOrPut(path.getOrNull(3).orEmpty()) { java.util.Collections.synchronizedList(mutableListOf()) }.addAll(required(input).jsonArray)
                null
            }

            method == "POST" && path == listOf("ad-providers", "ad-consent-failed") -> {
                synchronized(consentFailures) { consentFailures += required(input) }
                null
            }

            method == "GET" && path == listOf("ad-settings") -> data("ad-settings.json")

            method == "PUT" && path == listOf("ad-settings", "good-vendors") -> {
                goodVendors = required(input).jsonPrimitive.content
                null
            }

            else -> notFound()
        }

    @Volatile var goodVendors: String? = null

    /**
     * The self-IP and geo services that `app.selfip.SelfIpFetcher` asks (the setting
     * `vpt.selfip.url` sends them here): each answers the caller's own address in that service's
     * form; the geo answer takes the place from `geo.json`. Plain-text answers are sent here and
     * give null.
     */
    private fun selfIp(exchange: HttpExchange, path: String, query: Map<String, String>): JsonElement? {
        val ip = exchange.remoteAddress.address.hostAddress
        return when {
            path == "ping" || path == "ip" -> {
                val bytes = ip.encodeToByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                null
            }
            path == "data/client-ip" -> buildJsonObject {
                put("ipString", ip)
                put("ipType", if (':' in ip) "IPv6" else "IPv4")
            }
            path == "" && query["format"] == "json" -> buildJsonObject { put("ip", ip) }
            path == "json" -> {
                val place = data("geo.json").jsonObject
                JsonObject(place + mapOf("status" to JsonPrimitive("success"), "query" to JsonPrimitive(ip)))
            }
            else -> notFound()
        }
    }

    private fun vpnConfig(request: JsonObject): JsonElement {
        val device = device(request["guid"]?.jsonPrimitive?.contentOrNull)
        val code = request.string("countryCode")
        val tags = request["tags"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val excluded = request["exclude"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().toSet()
        val protocols = request["vpnProtocols"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        // A tagged entry ("de_streaming") asks for the country's configs that carry that tag.
        val country = code.substringBefore('_')
        val candidates = data("vpn-configs.json").jsonArray.map { it.jsonObject }.filter { config ->
            config.string("code") == country &&
                (protocols.isEmpty() || config.string("vpnProto") in protocols) &&
                (config["tags"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().containsAll(tags))
        }
        if (candidates.isEmpty()) throw ApiFailure(404, VPN_SERVER_WAS_NOT_FOUND, "VPN server was not found for '$code'")
        // Servers the app used recently are skipped while another one is left.
        val chosen = candidates.firstOrNull { it.string("ipv4") !in excluded } ?: candidates.first()
        request["requestAccess"]?.jsonObject?.let { device.accessRequests += it }
        return JsonObject(chosen - "tags")
    }


    private fun resetSession(device: Device) {
        val settings = data("device-settings.json").jsonObject
        device.sessionSecondsLeft = settings["vpnSessionDurationSeconds"]?.jsonPrimitive?.longOrNull ?: 0
        device.sessionBytesLeft = settings["vpnSessionAllowedTrafficBytes"]?.jsonPrimitive?.longOrNull ?: 0
    }

    private fun deviceGuid(device: Device) = buildJsonObject {
        put("id", 0)
        put("guid", device.guid.toString())
        put("fingerprint", device.fingerprint)
    }

    private fun deviceSettings(device: Device): JsonElement {
        val settings = data("device-settings.json").jsonObject
        return buildJsonObject {
            val lock = lockMessage
            put("enabled", if (lock != null) JsonPrimitive(false) else settings["enabled"] ?: JsonPrimitive(true))
            put("lockMessage", if (lock != null) JsonPrimitive(lock) else settings["lockMessage"] ?: JsonNull)
            put("sendLogsToServer", settings["sendLogsToServer"] ?: JsonPrimitive(false))
            put("vpnSession", buildJsonObject {
                put("vpnSessionDurationSeconds", device.sessionSecondsLeft.coerceAtLeast(0))
                put("vpnSessionAllowedTrafficBytes", device.sessionBytesLeft.coerceAtLeast(0))
            })
        }
    }

    private fun sessionResponse(device: Device) = buildJsonObject {
        put("shouldDisconnect", device.sessionSecondsLeft <= 0 || device.sessionBytesLeft <= 0)
        put("newAllowedSessionBytes", device.sessionBytesLeft.coerceAtLeast(0))
        put("newAllowedSessionSeconds", device.sessionSecondsLeft.coerceAtLeast(0))
        put("rewardedPoints", device.rewardedPoints)
    }

    /** The accounts' numbers, in the order of their first tokens. */
    private val accountNumbers = HashMap<String, Long>()

    /** The refresh tokens given out, with the e-mail of their account. */
    private val refreshTokens = ConcurrentHashMap<String, String>()

    /**
     * New tokens of an account: the access token is a JWT whose payload's `sub` is the account's
     * number (unsigned: nothing checks it here).
     */
    private fun tokens(email: String) = buildJsonObject {
        val number = synchronized(accountNumbers) { accountNumbers.getOrPut(email) { accountNumbers.size + 1L } }
        val payload = buildJsonObject { put("sub", number.toString()) }.toString()
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        put("accessToken", "${encoder.encodeToString("{\"alg\":\"none\"}".toByteArray())}.${encoder.encodeToString(payload.toByteArray())}.")
        put("refreshToken", UUID.randomUUID().toString().also { refreshTokens[it] = email })
        put("tokenType", "Bearer")
    }

    /**
     * Sign-up keeps the e-mail and password; sign-in with them answers new tokens, and so does
     * a refresh with a refresh token given out before (sent as "<type> <token>").
     */
    private fun account(method: String, path: String, input: JsonElement?, authorization: String?): JsonElement? = when {
        method == "POST" && path == "api/v2/auth/refresh-token" -> {
            val email = refreshTokens.remove(authorization?.substringAfter(' ').orEmpty())
                ?: throw ApiFailure(401, UNEXPECTED_ERROR, "Unauthorized")
            tokens(email)
        }
        method == "POST" && (path == "api/v2/auth/sign-up" || path == "api/v2/auth/sign-in") -> {
            val credentials = required(input).jsonObject
            val email = credentials.string("email")
            val password = credentials.string("password")
            if (email.isBlank() || password.isBlank()) throw ApiFailure(400, INPUT_FIELD_VALIDATION_ERROR, "E-mail and password are required")
            if (path.endsWith("sign-up")) {
                if (accounts.putIfAbsent(email, password) != null) throw ApiFailure(400, ACCOUNT_ALREADY_EXISTS, "The account exists")
                credentials
            } else {
                if (accounts[email] != password) throw ApiFailure(401, WRONG_EMAIL_OR_PASSWORD, "Wrong e-mail or password")
                tokens(email)
            }
        }
        method == "GET" && path == "api/v1/servers" -> data("countries.json")
        method == "POST" && path == "api/v1/connection-history" -> required(input).also { oldHistory += it }
        else -> notFound()
    }

    private fun device(guid: String?): Device {
        if (guid.isNullOrBlank()) throw ApiFailure(400, GUID_IS_EMPTY, "Device guid is empty")
        val id = try { UUID.fromString(guid) } catch (e: IllegalArgumentException) {
            throw ApiFailure(400, INPUT_FIELD_VALIDATION_ERROR, "Malformed device guid '$guid'")
        }
        return devices[id] ?: throw ApiFailure(404, DEVICE_GUID_NOT_FOUND, "Device guid '$guid' was not found")
    }

    private fun required(input: JsonElement?): JsonElement =
        input ?: throw ApiFailure(400, INPUT_FIELD_VALIDATION_ERROR, "The request body is missing")

    private fun notFound(): Nothing = throw ApiFailure(404, RESOURCE_NOT_FOUND, "Resource not found")

    private fun JsonObject.string(key: String): String = this[key]?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun statusName(status: Int) = when (status) {
        400 -> "BAD_REQUEST"
        401 -> "UNAUTHORIZED"
        404 -> "NOT_FOUND"
        else -> "INTERNAL_SERVER_ERROR"
    }

    companion object {
        // The codes of ads.util.ApiErrorCode that this server answers with.
        const val UNEXPECTED_ERROR = 0
        const val INPUT_FIELD_VALIDATION_ERROR = 2
        const val GUID_IS_EMPTY = 10
        const val RESOURCE_NOT_FOUND = 11
        const val DEVICE_GUID_NOT_FOUND = 12
        const val VPN_SERVER_WAS_NOT_FOUND = 20
        const val COULD_NOT_UPDATE_REWARDS = 60
        const val REWARD_LIMIT_ACHIEVED = 61
        const val ACCOUNT_ALREADY_EXISTS = 38
        const val WRONG_EMAIL_OR_PASSWORD = 41

        @Volatile private var running: BackendServer? = null
        @Volatile private var lastPort = 0

        /**
         * The server of this process, started on the first call (again on the same port after a
         * stop, as the app selects its backend once), and the app pointed at it (the settings
         * `vpt.api.url`, `vpt.selfip.url` and `vpt.dns.probe`).
         */
        @JvmStatic
        fun launch(): BackendServer = synchronized(Companion) {
            running ?: BackendServer(port = lastPort).start().also { running = it; lastPort = it.server.address.port }
        }.also {
            System.setProperty("vpt.api.url", it.baseUrl)
            System.setProperty("vpt.selfip.url", it.baseUrl)
            System.setProperty("vpt.dns.probe", "${it.baseUrl.removePrefix("http://").substringBefore(':')}/${it.baseUrl.substringAfterLast(':').trimEnd('/')}")
        }

        /** Runs the server alone until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = launch()
            println("Backend replacement listening on ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
