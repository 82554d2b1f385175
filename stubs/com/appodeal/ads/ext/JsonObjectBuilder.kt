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

/** The block is any one-argument function that fills the builder (the SDK's merged lambdas). */
@Suppress("UNCHECKED_CAST")
fun jsonObject(block: Function1<*, *>): JSONObject = JsonObjectBuilder().also { (block as Function1<JsonObjectBuilder, Any?>).invoke(it) }.json
