/*
 * Keeps an in-memory list of enabled API endpoints. The list is replaced from the remote config
 * string "API_CONF" when a fetch arrives while the app is ready. When nothing has been stored, it
 * falls back to a bundled raw resource, first passed through EndpointsCodec.Android.decode. Both
 * sources go through parseEndpoints, which decodes a JSON array, keeps only enabled entries, and
 * yields an empty list on blank or invalid input.
 */
package app.country

import api.dto.FirebaseApiEndpointDTO
import app.bootstrap.AppContext
import app.bootstrap.AppState
import app.codec.EndpointsCodec
import app.logging.Logger2
import ads.util.RemoteConfigManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer

class ApiEndpointsRepository(
        private val json: Json,
) {

    private val logger by lazy {
        Logger2(Logger2.config, "ApiEndpointsRepository")
    }

    private val apiEndpoints: ArrayList<FirebaseApiEndpointDTO> = ArrayList()

    /**
     * Parses the list of API endpoints received from remote config.
     */
    fun onRemoteConfigFetched() {
        // Fetches that arrive before the app state is Ready are ignored and leave the list
        // unchanged.
        if (AppContext.appState is AppState.Ready) {
            val jsonEndpoints = RemoteConfigManager.getRemoteString("API_CONF") ?: ""
            val remoteEndpoints = parseEndpoints(jsonEndpoints)
            // A missing key, blank or invalid JSON, or an array with every entry disabled all land
            // here, so the earlier endpoints are kept rather than wiped.
            if (remoteEndpoints.isEmpty()) {
                logger.warn("Firebase remote config is empty")
            } else {
                apiEndpoints.clear()
                apiEndpoints.addAll(remoteEndpoints)
                logger.info("Firebase remote config 'API_CONF' has been received. Size:" + remoteEndpoints.size)
            }
        }
    }

    /**
     * Returns the received endpoints, or the bundled ones when none were received.
     */
    fun loadDefaultEndpoints(): List<FirebaseApiEndpointDTO> {
        // While nothing has been received, the resource is read and parsed again on every call,
        // because the result is not stored.
        if (this.apiEndpoints.isEmpty()) {
            val jsonEndpoints = AppContext.app.resources.openRawResource(R.raw.api_endpoints).bufferedReader().use { it.readText() }
            return parseEndpoints(EndpointsCodec.Android.decode(jsonEndpoints))
        }
        // Returns the internal mutable list itself.
        return apiEndpoints
    }

    fun parseEndpoints(jsonEndpoints: String): List<FirebaseApiEndpointDTO> {
        if (jsonEndpoints.isBlank()) {
            logger.info("Api endpoint json is blank.")
            return setOf<FirebaseApiEndpointDTO>().toList()
        }
        return try {
            // The filter runs after decoding, so an array of three entries with one disabled
            // yields two.
            json.decodeFromString(ListSerializer(FirebaseApiEndpointDTO.serializer()), jsonEndpoints)
                .filter { it.enabled }
        } catch (e: Exception) {
            logger.error("Couldn't convert json: $jsonEndpoints to api endpoints", e)
            setOf<FirebaseApiEndpointDTO>().toList()
        }
    }
}
