// Stand-in for Google datatransport's ClientHealthMetricsStore (not served).
package com.google.android.datatransport.runtime.scheduling.persistence

interface ClientHealthMetricsStore {
    fun loadClientMetrics(): Any?
    fun resetClientMetrics()
}
