package app.collect

import app.actions.AdSession
import app.collections.PendingSet
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a session's updates (kind 11, SuspendTaskLambda job 1): each update joins the
 * pending set of the session.
 */
class SessionUpdateCollector(
    private val kind: Int,
    private val pending: PendingSet,
    private val session: AdSession,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        pending.add(value)
    }
}
