// WorkManager's Schedulers.schedule under the renamed name dispatch.SchedulerRunner: no scheduler
// runs work here, so there is nothing to hand on.
package dispatch

object SchedulerRunner {
    @JvmStatic
    fun schedule(configuration: Any?, database: androidx.work.impl.WorkDatabase, schedulers: List<*>) {
    }
}
