// Stands in for WorkManager's WorkRequest under the renamed name app.work.model.WorkRequestSpec:
// its work spec and tags.
package app.work.model

import app.work.query.WorkSpecEntry

open class WorkRequestSpec(@JvmField val workSpec: WorkSpecEntry, @JvmField val tags: Set<String>)
