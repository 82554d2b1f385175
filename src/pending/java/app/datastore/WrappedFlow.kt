/*
 * A Flow whose collect picks one of five paths by kind and casts payload to the type that path
 * needs. Kinds 0, 2 and 3, and any other value, wrap the downstream collector in a MultiCollector
 * built from a fixed number and the payload. Kind 1 retries instead. A payload of the wrong type
 * for its kind fails with ClassCastException only when collection starts.
 */
package app.datastore

import app.config.ConfigKey
import app.flow.MultiCollector
import ads.manager.AdsManager
import dispatch.RetryPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ls.e_2
import ls.k
import ls.r0_2

class WrappedFlow(
    val upstream: Flow<*>,
    val payload: Any?,
    val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(MultiCollector(5, collector, payload as ConfigKey))
            1 -> {
                // Re-collects the upstream after each failure while the predicate allows it.
                val predicate = payload as RetryPredicate
                var attempt = 0L
                while (true) {
                    // The loop ends normally when k returns null. A non-null result is treated as
                    // the failure to hand to the predicate.
                    val failure = (upstream as r0_2).k(collector) ?: break
                    // attempt is 0 for the first failure and 1 for the second, and so on. Once the
                    // predicate returns false, that failure is thrown to the caller.
                    if (!predicate.shouldRetry(collector, failure, attempt)) throw failure
                    attempt++
                }
            }
            2 -> upstream.collect(MultiCollector(9, collector, payload))
            3 -> upstream.collect(MultiCollector(13, collector, payload as AdsManager))
            else -> (upstream as e_2).collect(MultiCollector(14, collector, payload as ArrayList<*>))
        }
    }
}
