// Stand-in for a compiled suspend lambda of the Appodeal SDK under a renamed name (not served):
// hands a revenue on to the SDK's services, which keep it.
package ads.listeners

import com.appodeal.ads.revenue.RevenueInfo
import kotlinx.coroutines.CoroutineScope

class RevenueForwarder(val registry: Any?, val info: RevenueInfo, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (com.appodeal.ads.services.j.a.value as com.appodeal.ads.services.i_2).revenues.add(info)
    }
}
