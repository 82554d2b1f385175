// Stand-in for the Appodeal consent SDK's ConsentManager (not served): a form that failed to load
// counts as dismissed with that error.
package com.appodeal.consent

object ConsentManager {
    @JvmStatic
    fun a(listener: OnConsentFormDismissedListener, error: ConsentManagerError) =
        listener.onConsentFormDismissed(error)
}
