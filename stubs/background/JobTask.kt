// A renamed compiled suspend lambda (background.JobTask, kind 14): cancels a job and waits for it to end.
package background

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class JobTask(@JvmField val kind: Int, @JvmField val job: Job, @JvmField val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job.cancelAndJoin()
    }
}
