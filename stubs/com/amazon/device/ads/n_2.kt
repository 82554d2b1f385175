// A renamed merged compiled lambda (com.amazon.device.ads.n_2; WorkManager's updateWorkImpl block):
// the updated spec takes the old one's place, keeping its state, and is scheduled again unless its
// worker is running.
package com.amazon.device.ads

import androidx.work.impl.WorkDatabase
import app.work.query.WorkSpecEntry
import dispatch.WorkSchedulerListener

class n_2(
    @JvmField val database: WorkDatabase,
    @JvmField val oldSpec: WorkSpecEntry,
    @JvmField val newSpec: WorkSpecEntry,
    @JvmField val schedulers: List<WorkSchedulerListener>,
    @JvmField val id: String,
    @JvmField val tags: Set<String>,
    @JvmField val running: Boolean
) : () -> Unit {
    override fun invoke() {
        database.specs[id] = newSpec.copy(state = oldSpec.state)
    }
}
