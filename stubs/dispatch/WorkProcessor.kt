// Stands in for WorkManager's Processor under the renamed name dispatch.WorkProcessor: the workers
// running now, by work id, under its lock.
package dispatch

class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val running = HashMap<String, Any>()

    fun getRunningWorker(id: String): Any? = running[id]
}
