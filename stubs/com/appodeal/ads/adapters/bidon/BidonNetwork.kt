// Stands in for the Appodeal SDK's Bidon network adapter (not served): a(listener) is the callback
// its start reports to, which tells the listener that the network is ready.
package com.appodeal.ads.adapters.bidon

import com.appodeal.ads.AdNetworkInitializationListener

class BidonNetwork {
    companion object {
        @JvmStatic
        fun a(listener: AdNetworkInitializationListener): () -> Unit = { listener.onInitializationFinished() }
    }
}
