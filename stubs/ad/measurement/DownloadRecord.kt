// Stands in for an ad SDK's renamed asset download (ad.measurement.DownloadRecord): its retry state
// (when it was last tried, how long to wait before the next try), the job of a pending retry, and
// start, which runs the download.
package ad.measurement

import kotlinx.coroutines.Job

class DownloadRecord(@JvmField val state: State, private val download: () -> Unit) {
    @JvmField
    var retryJob: Job? = null

    fun start() = download()

    class State(@JvmField var lastAttemptAt: Long, private val retryDelay: Long) {
        fun retryDelayMillis(): Long = retryDelay
    }
}
