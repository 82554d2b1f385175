/*
 * Singleton function object that forwards its arguments, in the same order, to the
 * AppodealPositionedAdProvider constructor, so it can be passed wherever that function type is
 * expected.
 */
package ads.appodeal

import android.content.Context
import ads.dto.Position
import ads.sync.AdBlockPosition as AdProviderRepository
import kotlinx.coroutines.CoroutineScope
import providers.AppodealPositionedAdProvider

// ---- Factory wrappers ----

internal object ProviderFactoryRef :
    (Context, CoroutineScope, String, String, Int, Position, AdProviderRepository?) -> AppodealPositionedAdProvider {
    /**
     * Unlike the interstitial and rewarded factories, this one registers no Appodeal callbacks and
     * passes the context on.
     */
    override fun invoke(
        context: Context,
        scope: CoroutineScope,
        blockId: String,
        placementId: String,
        apiLevel: Int,
        placement: Position,
        repository: AdProviderRepository?,
    ) = AppodealPositionedAdProvider(
        context,
        scope,
        blockId,
        placementId,
        apiLevel,
        placement,
        repository
    )
}
