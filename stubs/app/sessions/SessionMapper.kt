// The Appodeal SDK's renamed holder and session mapper (app.sessions.SessionMapper, not served):
// source is what it holds (the open database for androidx.sqlite's open helper, the session store
// for the sessions repository); parseSession reads a saved session from its JSON, under the keys
// that the storage keeps the current session under.
package app.sessions

import com.appodeal.ads.utils.session.c_2
import org.json.JSONObject

class SessionMapper(@JvmField var source: Any?) {
    companion object {
        /** A session of the saved array; one without its id or uuid gives null. */
        @JvmStatic
        fun parseSession(json: JSONObject): c_2? {
            if (!json.has("session_id") || json.optString("session_uuid").isEmpty()) return null
            return c_2(
                json.getInt("session_id"), json.getString("session_uuid"),
                json.optLong("session_start_ts"), json.optLong("session_start_ts_m"),
                json.optLong("session_uptime"), json.optLong("session_uptime_m"), 0L, 0L,
                0L
            )
        }
    }
}
