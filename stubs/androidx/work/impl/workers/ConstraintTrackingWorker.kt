// Stands in for WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers), which no
// registry serves: the worker that runs a delegate worker once the delegate's constraints hold. The
// WorkManager stand-in tracks no constraints, so b (the compiled helper that sets up and runs the
// tracked work) runs the delegate at once and hands on its result; with no delegate the work fails.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class ConstraintTrackingWorker(
    appContext: Context,
    params: WorkerParameters,
    @JvmField val delegate: CoroutineWorker?,
) : ListenableWorker(appContext, params) {
    companion object {
        @JvmStatic
        suspend fun b(worker: ConstraintTrackingWorker): ListenableWorker.Result =
            worker.delegate?.doWork() ?: ListenableWorker.Result.failure()
    }
}
