/*
 * Runs a JSON response through each registered transformer in list order, each taking the previous
 * output; an empty list returns the input.
 */
package ad.measurement

import org.json.JSONObject

class ResponseTransformer {

    val transformers = ArrayList<ResponseTransformer>()

    fun transform(response: JSONObject): JSONObject {
        var resp = response
        transformers.forEach { resp = it.transform(resp) }
        return resp
    }

}
