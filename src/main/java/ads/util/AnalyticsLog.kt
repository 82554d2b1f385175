/*
 * Sends Firebase Analytics events for errors, screen views, server selections and connections, and
 * sets Crashlytics custom keys. Server and connection events carry their details in the event name
 * itself and send the IP as the value parameter, while error and screen events use fixed names
 * with parameters.
 */
package ads.util

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AnalyticsLog {

    /**
     * Crashlytics is fetched only on the first setCrashKey call, not when the object loads.
     */
    private val crashlyticsLazy = lazy {
       FirebaseCrashlytics.getInstance()
    }

    fun logErrorEvent(place: String, msg: String) {
        Firebase.analytics.logEvent("ERROR_EVENT") {
            param("PLACE", place)
            param("MSG", msg)
        }
    }

    fun logScreenView(screenName: String, screenClass: String?) {
        val firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // A null or blank class is left out, so only the screen name is sent.
            if (!screenClass.isNullOrBlank()) {
                param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            }
        }
    }

    fun logServerSelected(srvId: Long, serverCountryCode: String, ip: String) {
        // For srvId 12 and country "DE" the event is named SELECTED_SRV_DE_12.
        val eventKey = StringBuilder().append("SELECTED_SRV_").append(serverCountryCode).append("_").append(srvId.toString()).toString()
        Firebase.analytics.logEvent(eventKey) {
            param(FirebaseAnalytics.Param.VALUE, ip)
        }
    }


    fun logConnected(minutes: Int, protocolName:String?, ip: String) {

        // A null or unlisted protocol name falls to UNKNOWN_CONNECTED.
        val message = when (protocolName) {
            "xray" -> "XRAY_CONNECT"
            "ovpn" -> "OVPN_CONNECT"
            "vpt_tun" -> "VPT_CONNECT"
            else -> "UNKNOWN_CONNECTED"

        }

        // For "ovpn" and 5 minutes this gives OVPN_CONNECT_5M.
        val message2 = StringBuilder().append(message).append("_").append(minutes.toString()).append('M').toString()
        Firebase.analytics.logEvent(message2) {
            param(FirebaseAnalytics.Param.VALUE, ip)
        }
    }

    fun setCrashKey(key: String, value: String) {
        crashlyticsLazy.value.setCustomKey(key, value)
    }
}
