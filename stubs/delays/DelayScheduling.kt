// Stand-in for kotlinx.coroutines' delayed resume under its renamed name: resumes the task on the
// dispatcher after the delay.
package delays

import continuations.ResumableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DelayScheduling {
    @JvmStatic
    fun schedule(delayMillis: Long, task: ResumableTask, dispatcher: CoroutineDispatcher) {
        CoroutineScope(dispatcher).launch {
            delay(delayMillis)
            task.resumeTask()
        }
    }
}
