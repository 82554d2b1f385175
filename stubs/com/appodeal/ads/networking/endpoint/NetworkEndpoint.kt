// Stands in for the Appodeal SDK's network endpoint (not served), with the shared request index
// provider that it makes on first use.
package com.appodeal.ads.networking.endpoint

import com.appodeal.ads.network.IndexProvider

class NetworkEndpoint {
    companion object {
        @JvmField
        val indexProviderLazy: Lazy<Any> = lazy { IndexProvider() }
    }
}
