// Stand-in for Google datatransport's DefaultScheduler (not served): its event store and scheduler.
package com.google.android.datatransport.runtime.scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

class DefaultScheduler(@JvmField val d: EventStore, @JvmField val a: WorkScheduler)
