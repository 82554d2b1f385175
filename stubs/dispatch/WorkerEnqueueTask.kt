// WorkManager's WorkManagerImpl under the renamed name dispatch.WorkerEnqueueTask: its database,
// configuration and schedulers. WorkStore is its database, a transaction runs the body.
package dispatch

class WorkStore {
    @JvmField
    val touched: MutableList<java.util.UUID> = ArrayList()

    fun runInTransaction(body: Runnable) {
        synchronized(this) { body.run() }
    }
}

class WorkerEnqueueTask(@JvmField val workDatabase: WorkStore, @JvmField val configuration: Any?, @JvmField val schedulers: List<Any?>)
