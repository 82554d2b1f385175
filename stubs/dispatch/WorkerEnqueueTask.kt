// Stands in for WorkManager's WorkManagerImpl under the renamed name dispatch.WorkerEnqueueTask: its
// database, processor, configuration and schedulers.
package dispatch

import androidx.work.impl.WorkDatabase
import app.work.model.WorkSettings

class WorkerEnqueueTask(
    @JvmField val workDatabase: WorkDatabase,
    @JvmField val processor: WorkProcessor,
    @JvmField val configuration: WorkSettings,
    @JvmField val schedulers: List<WorkSchedulerListener>
)
