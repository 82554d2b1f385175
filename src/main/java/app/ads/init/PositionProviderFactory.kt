/*
 * Builds an AdMobBannerAd from a context, scope, vendor, ad unit ID, priority, Position and
 * optional repository, passing each argument through unchanged. Because the class implements the
 * function type, it can be handed to code that expects that function.
 */
package app.ads.init

import ads.listeners.AdMobBannerAd
import android.content.Context
import ads.dto.Position
import ads.sync.AdBlockPosition as AdProviderRepository
import kotlinx.coroutines.CoroutineScope

class PositionProviderFactory :
    (Context, CoroutineScope, String, String, Int, Position, AdProviderRepository?) -> AdMobBannerAd {

    companion object {
        /**
         * A shared stateless instance for callers.
         */
        val factory = PositionProviderFactory()
    }
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        vendor: String,
        adsUnitId: String,
        priority: Int,
        position: Position,
        repository: AdProviderRepository?
    ): AdMobBannerAd {
        return AdMobBannerAd(
            context,
            scope,
            vendor,
            adsUnitId,
            priority,
            position,
            repository
        )
    }

}
