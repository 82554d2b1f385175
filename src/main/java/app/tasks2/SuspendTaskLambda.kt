package app.tasks2

import app.work.SerialWorker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block that kind 24 runs on a serial worker: the worker runs the order. */
class SuspendTaskLambda(
    private val order: String,
    private val worker: SerialWorker,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        worker.run(order)
        return Unit
    }
}
