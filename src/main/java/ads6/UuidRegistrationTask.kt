/*
 * Runs one UUID step chosen by stage: stage 0 waits 12 seconds and then tracks a session for the
 * UUID through AdsService, and any other stage registers the UUID with AdRepo.
 */
package ads6

import java.util.UUID
import app.country.AdRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import service.AdsService

class UuidRegistrationTask(
    val stage: Int,
    val manager: AdInitObserver,
    val uuid: UUID,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (stage) {
            0 -> {
                delay(12000L)
                (manager.adManager.value as AdsService).trackSession(uuid)
            }

            else -> (manager.consentHelper.value as AdRepo).register(uuid)
        }
    }
}
