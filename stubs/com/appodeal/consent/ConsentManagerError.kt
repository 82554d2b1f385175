// Stand-in for the Appodeal consent SDK's error (not served).
package com.appodeal.consent

open class ConsentManagerError(message: String? = null) : Exception(message)
