package org.zaldetra.sdk.auction.impl

import app.logging.Logger2

/**
 * Stands in, under the name its callers give it, for the merged class
 * `org/zaldetra/sdk/auction/impl/SdkServiceFactory.kt` (src/pending: most of its keys are Bidon SDK
 * internals that are not built yet), with only the keys that the built code calls (GUIDE
 * decision 11): the named loggers 18, 19, 20 and 28; any other key gives Unit, as there.
 */
class a_2(val key: Int) : () -> Any? {
    override fun invoke(): Any? = when (key) {
        18 -> Logger2(Logger2.config, "AdManager")
        19 -> Logger2(Logger2.config, "SystemDnsResolver")
        20 -> Logger2(Logger2.config, "VPTSocketFactory")
        28 -> Logger2(Logger2.config, "InitManager")
        else -> Unit
    }
}
