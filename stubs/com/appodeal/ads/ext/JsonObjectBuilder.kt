// Stands in for the Appodeal SDK's JSON builder (not served): hasValue and hasObject put a key into
// the object that jsonObject builds.
package com.appodeal.ads.ext

import org.json.JSONObject

class JsonObjectBuilder(@JvmField val json: JSONObject = JSONObject()) {

    fun hasValue(key: String, value: Any?) {
        json.put(key, value ?: JSONObject.NULL)
    }

    fun hasObject(key: String, value: JSONObject?) {
        json.put(key, value ?: JSONObject.NULL)
    }
}

fun jsonObject(block: (JsonObjectBuilder) -> Unit): JSONObject = JsonObjectBuilder().also(block).json
