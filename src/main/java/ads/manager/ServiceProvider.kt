/*
 * Supplies AdsManager's lazy initializers: kind 0 resolves an AdBlockPosition from Koin, and any
 * other kind resolves a ProviderConfigLoader.
 */
package ads.manager

import ads.sync.AdBlockPosition
import ads.sync.ProviderConfigLoader

class ServiceProvider(
    private val manager: AdsManager,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> manager.getKoin().get<AdBlockPosition>()
            else -> manager.getKoin().get<ProviderConfigLoader>()
        }
    }
}
