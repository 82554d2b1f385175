// Stand-in for Google datatransport's Uploader (not served): its client-metrics store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore

class Uploader(@JvmField val i: ClientHealthMetricsStore)
