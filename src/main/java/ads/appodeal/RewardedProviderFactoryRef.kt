/*
 * Singleton function object that builds an AppodealRewardedAdProvider and hooks it to Appodeal's
 * rewarded video callbacks through an AdBridge.
 */
package ads.appodeal

import android.content.Context
import app.ads.bridge.AdBridge
import com.appodeal.ads.Appodeal
import ads.sync.AdBlockPosition as AdProviderRepository
import kotlinx.coroutines.CoroutineScope
import providers.AppodealRewardedAdProvider

object RewardedProviderFactoryRef :
    (Context, CoroutineScope, String, String, Int, AdProviderRepository?) -> AppodealRewardedAdProvider {
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        blockId: String,
        placementId: String,
        apiLevel: Int,
        repository: AdProviderRepository?,
    ) = AppodealRewardedAdProvider(
        scope,
        blockId,
        placementId,
        apiLevel,
        repository,
    ).also {
        // The AdBridge receives the same scope as the provider, and the context argument goes
        // unused.
        Appodeal.setRewardedVideoCallbacks(
            AdBridge(1, it, scope)
        )
    }
}
