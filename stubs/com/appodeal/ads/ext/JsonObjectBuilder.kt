// Stands in for the Appodeal SDK's JSON object builder (com.appodeal.ads.ext): the object that it fills.
package com.appodeal.ads.ext

import org.json.JSONObject

class JsonObjectBuilder(val json: JSONObject = JSONObject())
