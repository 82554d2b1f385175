// WorkManager's WorkProgressUpdater under the renamed name app.worker.progress.WorkProgressUpdater:
// the work database it writes progress to, and its log tag.
package app.worker.progress

import androidx.work.impl.WorkDatabase

class WorkProgressUpdater(@JvmField val workDatabase: WorkDatabase) {
    companion object {
        @JvmField
        val TAG = "WorkProgressUpdater"
    }
}
