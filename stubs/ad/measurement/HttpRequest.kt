// Stands in for an ad SDK's renamed tracking request (ad.measurement.HttpRequest): a POST to a
// host and path with a JSON body of the values put in it.
package ad.measurement

import org.json.JSONObject

class HttpRequest(
    @JvmField val host: String,
    @JvmField val path: String,
    @JvmField val session: Any?,
    @JvmField val type: VideoType,
    @JvmField val ad: Any?,
    @JvmField val orchestrator: Any?
) {
    @JvmField
    val body = JSONObject()

    fun put(key: String, value: Any?) {
        body.put(key, value ?: JSONObject.NULL)
    }
}
