package ads.appodeal

import android.content.Context
import com.vv.ads.data.api.dto.AdBlock
import com.vv.ads.data.repository.AdProviderRepository
import kotlinx.coroutines.CoroutineScope
import providers.AppodealPositionedAdProvider

// ---- Factory wrappers ----

internal object ProviderFactoryRef :
    (Context?, CoroutineScope, String, String, Int, AdBlock.Position, AdProviderRepository?) -> AppodealPositionedAdProvider {
    /**
     * Implements the factory function type so this object can be passed wherever such a factory is
     * expected. Arguments are forwarded in the same order, and context may be null here.
     */
    override fun invoke(
        context: Context?,
        scope: CoroutineScope,
        blockId: String,
        placementId: String,
        apiLevel: Int,
        placement: AdBlock.Position,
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
