// Stand-in for Firebase Remote Config's realtime client (not served): there is no Remote Config
// server, so its URL is this machine's.
package com.google.firebase.remoteconfig.internal

import java.net.HttpURLConnection
import java.net.URL

class ConfigRealtimeHttpClient {
    fun b(): URL = URL("http://localhost/v1/realtime")

    fun setRequestParams(connection: HttpURLConnection, installationId: String?, token: String?) {
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token)
    }

    companion object {
        @JvmField
        val s = intArrayOf(2, 4, 8, 16, 32, 64, 128, 256)
    }
}
