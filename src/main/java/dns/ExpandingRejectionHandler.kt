/*
 * Replaces rejection with growth. When the executor refuses a task, the maximum pool size is
 * raised by one under a lock, the new size is logged, and the task is submitted again.
 */
package dns

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ExpandingRejectionHandler : RejectedExecutionHandler {

    override fun rejectedExecution(r: Runnable, executor: ThreadPoolExecutor) {
        val lock = this.lock

        // Grow the pool by one instead of rejecting, then resubmit the task
        lock.withLock {
            val newSize = 1 + executor.maximumPoolSize
            executor.maximumPoolSize = newSize
            val log = DnsLookup.logger.value as app.logging.Logger2
            val message = "Growing dns resolver executor to size: $newSize"
            val severity = app.logging.LogLevel.Info
            if (log.config.minSeverity <= severity) {
                log.log(severity, log.tag, message, null)
            }
        }
        executor.submit(r)
    }

    private val lock = ReentrantLock()
}
