// Stand-in for the Appodeal consent SDK's form load-failure listener (not served).
package com.appodeal.consent

fun interface OnConsentFormLoadFailureListener {
    fun onConsentFormLoadFailure(error: ConsentManagerError)
}
