// Stands in for WorkManager's EnqueueRunnable under the renamed name dispatch.EnqueueRunnable: puts
// the requests' specs in the database under the unique name (KEEP leaves unfinished work there as
// it is), then schedules them.
package dispatch

import app.work.model.ExistingWorkMode
import app.work.model.WorkRequestSpec

class EnqueueRunnable(
    @JvmField val manager: WorkerEnqueueTask,
    @JvmField val name: String,
    @JvmField val mode: ExistingWorkMode,
    @JvmField val requests: List<WorkRequestSpec>,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val db = manager.workDatabase
        val ids = db.uniqueNames.getOrPut(name) { ArrayList() }
        if (mode == ExistingWorkMode.KEEP && ids.any { db.specs[it]?.state?.isFinished() == false }) return
        db.o {
            for (request in requests) {
                db.specs[request.workSpec.id] = request.workSpec
                ids.add(request.workSpec.id)
            }
        }
        WorkerScheduler.schedule(manager.configuration, db, manager.schedulers)
    }
}
