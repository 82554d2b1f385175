package app.ads.coroutines

import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * The suspend block that the Go tunnel's traffic callback (AppItem's ClientCallbacks role) launches
 * (kind 1): it hands the counts to the tunnel events as received and sent bytes.
 */
class a3_2(private val item: AppItem, private val txBytes: Long, private val rxBytes: Long, private val next: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (item.primary as c_2).onTrafficUpdate(rxBytes, txBytes)
    }
}
