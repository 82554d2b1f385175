// Stands in for the Appodeal SDK's analytics event of a public API call (not served).
package com.appodeal.ads.analytics.models

sealed class PublicApiEvent {
    object SdkApiInitialized : PublicApiEvent()
}
