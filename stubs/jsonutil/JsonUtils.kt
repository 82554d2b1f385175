// An ad SDK's JSON helper under the renamed name jsonutil.JsonUtils: toMap gives a JSON object's
// top-level values by key (nested objects and arrays as they are).
package jsonutil

import org.json.JSONObject

object JsonUtils {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) map[key] = json.opt(key)
        return map
    }
}
