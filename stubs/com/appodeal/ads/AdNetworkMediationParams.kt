// Stands in for the Appodeal SDK's mediation parameters that a network adapter reads (not served).
package com.appodeal.ads

import org.json.JSONObject

interface AdNetworkMediationParams {
    fun getFramework(): String?

    fun getFrameworkVersion(): String?

    fun getRestrictedData(): RestrictedData

    fun getSegmentId(): Long

    fun getSessionId(): String?

    fun getToken(): JSONObject?

    fun isTestMode(): Boolean
}
