// Stand-in for the Appodeal SDK's consent form provider under its renamed name (not served): no
// consent form is served.
package com.appodeal.ads.utils.reflection

import android.content.Context
import app.db.entity.FingerprintItem
import app.db.entity.FingerprintItemSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json

class a_2 {
    fun a(context: Context): Result<Any> = Result.failure(IllegalStateException("No consent form"))

    /**
     * The same renamed class's static j (another of its merged roles, which app/state/
     * TaskDispatchFunction case 19 calls): the database's type converter of a device's fingerprint
     * column, the JSON that app.host.HostLambda writes, back to its items.
     */
    companion object {
        private val fingerprints = SetSerializer(FingerprintItemSerializer)

        fun j(text: String): Set<FingerprintItem> = Json.decodeFromString(fingerprints, text)
    }
}
