package ads.sync

import ads.dto.AdsSettingsDTO
import ads3.AdSettingsApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class ProviderConfigLoader : KoinComponent {
    private var cachedConfig: AdsSettingsDTO? = null
    private val configFactory: AdSettingsApi by inject()
    private val mutex = Mutex()

    // Loads the settings once; concurrent callers wait on the mutex and share the cached result
    suspend fun loadConfig(): AdsSettingsDTO {
        return cachedConfig ?: mutex.let { lock ->
            lock.withLock {
                // Checked again under the lock so callers that waited don't fetch again; a failed
                // fetch caches nothing, so the next call retries.
                cachedConfig ?: configFactory.getAdSettings().also { s ->
                    cachedConfig = s
                }
            }
        }
    }
}
