/*
 * Builds an AdMobNativeProvider from a context, scope, vendor, ad unit ID, priority and optional
 * repository, passing each argument through unchanged. As a function-typed class, it can be passed
 * wherever that function is expected.
 */
package app.ads.init

import ads.listeners.AdMobNativeProvider
import android.content.Context
import com.vv.ads.data.repository.AdProviderRepository
import kotlinx.coroutines.CoroutineScope

class NativeProviderFactory :
    (Context, CoroutineScope, String, String, Int, AdProviderRepository?) -> AdMobNativeProvider {

    companion object {
        /**
         * A shared stateless instance for callers.
         */
        val factory = NativeProviderFactory()
    }
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        vendor: String,
        adUnitId: String,
        priority: Int,
        repository: AdProviderRepository?
    ): AdMobNativeProvider {
        return AdMobNativeProvider(
            context,
            scope,
            vendor,
            adUnitId,
            priority,
            repository
        )
    }
}
