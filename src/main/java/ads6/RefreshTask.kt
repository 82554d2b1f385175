/*
 * Runs one refresh step for AdInitObserver, chosen by stage. Stage 0 loads countries, 1
 * initializes ads, 2 ensures AdsService is initialized, 3 waits and then asks for a refresh, and
 * any other stage deletes unused configs.
 */
package ads6

import com.vv.common.init.InitManagerState
import java.util.concurrent.TimeUnit
import app.country.CountryRepository
import app.country.VpnConfigCleaner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import ads.service.AdsService

class RefreshTask(val stage: Int, val manager: AdInitObserver) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            0 -> (manager.bannerHelper.value as CountryRepository).loadCountries()
            1 -> AdInitObserver.initializeAds(manager)
            2 -> AdsService.ensureInitialized()
            3 -> {
                // after one minute the init state asks for a refresh
                val oneMinuteMillis = TimeUnit.SECONDS.toMillis(60)
                // Suspends for 60,000 ms, so if the calling coroutine is cancelled first,
                // NeedRefresh is never set.
                delay(oneMinuteMillis)
                manager.initState.update { InitManagerState.NeedRefresh }
            }
            else -> (manager.nativeHelper.value as VpnConfigCleaner).deleteUnusedConfigs()
        }
    }
}
