// Stands in for the Appodeal SDK's click tracking listener (not served).
package com.appodeal.ads.unified

import org.json.JSONObject

interface UnifiedAdCallbackClickTrackListener {
    fun onTrackSuccess(response: JSONObject)
}
