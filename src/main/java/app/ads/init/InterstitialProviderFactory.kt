/*
 * Builds an AdMobInterstitialProvider from a context, scope, vendor, ad unit ID, priority and
 * optional repository, passing each argument through unchanged. Because the class implements the
 * function type, it can be passed wherever that function is expected.
 */
package app.ads.init

import ads.listeners.AdMobInterstitialProvider
import android.content.Context
import ads.sync.AdBlockPosition as AdProviderRepository
import kotlinx.coroutines.CoroutineScope

class InterstitialProviderFactory :
    (Context, CoroutineScope, String, String, Int, AdProviderRepository?) -> AdMobInterstitialProvider {
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        vendor: String,
        adsUnitId: String,
        priority: Int,
        repository: AdProviderRepository?
    ): AdMobInterstitialProvider {
        return AdMobInterstitialProvider(
            context,
            scope,
            vendor,
            adsUnitId,
            priority,
            repository
        )
    }

    companion object {
        /**
         * A shared stateless instance, so callers need not create their own.
         */
        val factory = InterstitialProviderFactory()
    }
}
