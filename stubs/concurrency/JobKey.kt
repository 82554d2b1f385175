// Stand-in for kotlinx.coroutines' Job key under its renamed name.
package concurrency

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object JobKey {
    @JvmField
    val key: CoroutineContext.Key<Job> = Job
}
