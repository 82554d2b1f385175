// The Appodeal SDK's test-mode switch under its renamed name com.appodeal.ads.o4_2 (not in the
// first commit): b() whether test mode is on, a(json) takes it from a mediation answer.
package com.appodeal.ads

object o4_2 {
    @JvmField
    var testMode = false

    @JvmStatic
    fun b(): Boolean = testMode

    /** Takes the test flag of a mediation answer. */
    @JvmStatic
    fun a(mediationResponse: org.json.JSONObject) {
        testMode = mediationResponse.optBoolean("test", testMode)
    }
}
