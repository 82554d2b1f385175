// Stands in for the Appodeal SDK's waterfall under the renamed name
// com.appodeal.ads.waterfall_filter.a_2: the response's ads (g), its profile ids (e: a main_id,
// b the ad type), b filters them.
package com.appodeal.ads.waterfall_filter

import com.appodeal.ads.modules.common.internal.adtype.AdType
import org.json.JSONArray
import org.json.JSONObject

class a_2(response: JSONObject, type: AdType?) {
    @JvmField
    var g: JSONArray = response.optJSONArray("ads") ?: JSONArray()
    @JvmField
    val e = Profiles(response.optString("main_id"), type)

    class Profiles(@JvmField val a: String, @JvmField val b: AdType?)

    /** Keeps the ads whose network is [network], or all of them when it is null. */
    fun b(network: String?) {
        if (network == null) return
        val kept = JSONArray()
        for (i in 0 until g.length()) {
            val ad = g.optJSONObject(i) ?: continue
            if (ad.optString("status") == network) kept.put(ad)
        }
        g = kept
    }
}
