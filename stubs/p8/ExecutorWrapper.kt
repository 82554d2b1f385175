// WorkManager's SerialExecutorImpl under the renamed name that app/executor/ThreadDispatchers wraps
// its pool in: tasks run one after another on the delegate, in the order they came.
package p8

import java.util.ArrayDeque
import java.util.concurrent.Executor

class ExecutorWrapper(private val delegate: Executor, private val kind: Int) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(Runnable {
            try {
                command.run()
            } finally {
                scheduleNext()
            }
        })
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { delegate.execute(it) }
    }
}
