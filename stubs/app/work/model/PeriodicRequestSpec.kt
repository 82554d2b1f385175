// Stands in for WorkManager's PeriodicWorkRequest under the renamed name app.work.model.PeriodicRequestSpec.
package app.work.model

import app.work.query.WorkSpecEntry

class PeriodicRequestSpec(workSpec: WorkSpecEntry, tags: Set<String>) : WorkRequestSpec(workSpec, tags)
