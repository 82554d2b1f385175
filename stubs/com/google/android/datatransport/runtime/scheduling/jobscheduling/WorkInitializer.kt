// Stand-in for Google datatransport's WorkInitializer (not served): the store, scheduler and guard
// that it schedules the stored contexts with.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class WorkInitializer(
    @JvmField val b: EventStore,
    @JvmField val c: WorkScheduler,
    @JvmField val d: SynchronizationGuard,
)
