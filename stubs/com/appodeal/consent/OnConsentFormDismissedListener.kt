// Stand-in for the Appodeal consent SDK's form listener (not served); a null error is success.
package com.appodeal.consent

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: ConsentManagerError?)
}
