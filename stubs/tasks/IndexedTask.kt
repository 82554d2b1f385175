// WorkManager's merged runnable (kind 5: mark the work for rescheduling) under the renamed name
// tasks.IndexedTask: runs the kind's work on the runtime's database.
package tasks

class IndexedTask(private val kind: Int, private val runtime: dispatch.WorkerEnqueueTask, private val id: java.util.UUID) : Runnable {
    override fun run() {
        runtime.workDatabase.touched.add(id)
    }
}
