package org.zaldetra.sdk.regulation.impl

/**
 * Stands in for the Bidon SDK's regulation (consent) holder (SdkServiceFactory key 3): the one
 * instance; consent is handled by the app's own consent step.
 */
class ConsentImpl {
    companion object {
        @JvmStatic val instance: ConsentImpl by lazy { ConsentImpl() }
    }
}
