/*
 * Singleton function object that builds an AppodealInterstitialAdProvider from its arguments and
 * registers a wrapper around it as Appodeal's interstitial callbacks.
 */
package ads.appodeal

import android.content.Context
import com.appodeal.ads.Appodeal
import com.explorestack.iab.mraid.b0_2
import ads.sync.AdBlockPosition as AdProviderRepository
import kotlinx.coroutines.CoroutineScope
import providers.AppodealInterstitialAdProvider

object InterstitialProviderFactoryRef :
    (Context, CoroutineScope, String, String, Int, AdProviderRepository?) -> AppodealInterstitialAdProvider {
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        blockId: String,
        placementId: String,
        apiLevel: Int,
        repository: AdProviderRepository?,
    ) = AppodealInterstitialAdProvider(
        scope,
        blockId,
        placementId,
        apiLevel,
        repository,
    ).also {
        // The context argument is not passed to the provider, and each call registers callbacks
        // bound to the newly built provider.
        Appodeal.setInterstitialCallbacks(b0_2(it, 9))
    }
}
