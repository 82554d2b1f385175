// Stands in for the Appodeal SDK's ad network initialisation listener (not served).
package com.appodeal.ads

interface AdNetworkInitializationListener {
    fun onInitializationFailed(error: com.appodeal.ads.networking.LoadingError)

    fun onInitializationFinished()
}
