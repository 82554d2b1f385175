// WorkManager's merged runnable (kind 5: CancelWorkRunnable's body for one id) under the renamed
// name tasks.IndexedTask: the unfinished work of that id is marked cancelled.
package tasks

import app.worker.WorkState

class IndexedTask(private val kind: Int, private val runtime: dispatch.WorkerEnqueueTask, private val id: java.util.UUID) : Runnable {
    override fun run() {
        val specs = runtime.workDatabase.specs
        val spec = specs[id.toString()] ?: return
        if (!spec.state.isFinished()) specs[spec.id] = spec.copy(state = WorkState.CANCELLED)
    }
}
