// Stands in for WorkManager's Schedulers under the renamed name dispatch.WorkerScheduler: hands
// the unfinished work, up to the configured limit, to each scheduler.
package dispatch

import androidx.work.impl.WorkDatabase
import app.work.model.WorkSettings

object WorkerScheduler {
    @JvmStatic
    fun schedule(configuration: WorkSettings, database: WorkDatabase, schedulers: List<WorkSchedulerListener>) {
        val eligible = database.specs.values.filter { !it.state.isFinished() }.take(configuration.maxSchedulerLimit)
        if (eligible.isEmpty()) return
        for (scheduler in schedulers) scheduler.schedule(eligible)
    }
}
