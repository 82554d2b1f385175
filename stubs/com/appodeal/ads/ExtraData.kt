// Stands in for the Appodeal SDK's extra data (com.appodeal.ads.ExtraData): writes the extra
// values that the app sets into a JSON object; this app sets none, so there is nothing to write.
package com.appodeal.ads

import com.appodeal.ads.ext.JsonObjectBuilder

object ExtraData {
    @JvmStatic
    fun a(builder: JsonObjectBuilder) = Unit
}
