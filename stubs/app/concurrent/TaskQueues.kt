// Stands in for OkHttp's TaskQueue under its renamed name (app.concurrent.TaskQueues): a named
// queue whose tasks run one at a time, in order.
package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskQueues {
    class Queue(@JvmField val name: String) {
        @JvmField
        val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }
    }

    @JvmStatic
    fun execute(queue: Queue, name: String, task: () -> Any?) {
        queue.executor.execute { task() }
    }
}
