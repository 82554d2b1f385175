// Stand-in for Google datatransport's WorkScheduler (not served).
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.TransportContext

fun interface WorkScheduler {
    fun schedule(context: TransportContext?, attempt: Int)
}
