// Stands in for WorkManager's Scheduler under the renamed name dispatch.WorkSchedulerListener.
package dispatch

import app.work.query.WorkSpecEntry

interface WorkSchedulerListener {
    fun schedule(specs: List<WorkSpecEntry>)

    fun cancel(id: String)
}
