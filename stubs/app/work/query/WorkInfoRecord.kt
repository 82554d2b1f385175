// Stands in for WorkManager's WorkSpec.IdAndState under the renamed name app.work.query.WorkInfoRecord.
package app.work.query

import app.worker.WorkState

class WorkInfoRecord(@JvmField val id: String, @JvmField val state: WorkState)
