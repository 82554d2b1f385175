/*
 * Builds an AdMobBannerProvider from a context, scope, vendor, ad unit ID, priority and optional
 * repository, passing each argument through unchanged. As a function-typed class, it can be passed
 * wherever that function is expected.
 */
package app.ads.init

import ads.listeners.AdMobBannerProvider
import android.content.Context
import com.vv.ads.data.repository.AdProviderRepository
import kotlinx.coroutines.CoroutineScope

class BannerProviderFactory :
    (Context, CoroutineScope, String, String, Int, AdProviderRepository?) -> AdMobBannerProvider {
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        vendor: String,
        adsUnitId: String,
        priority: Int,
        repository: AdProviderRepository?
    ): AdMobBannerProvider {
        return AdMobBannerProvider(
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
         * A shared stateless instance for callers.
         */
        val factory = BannerProviderFactory()
    }
}
