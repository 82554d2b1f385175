// Stands in for an ad SDK's renamed request queue (ad.measurement.QueueProcessor): processQueue runs
// the queued tasks in order until the queue is empty.
package ad.measurement

import java.util.concurrent.ConcurrentLinkedQueue

class QueueProcessor {
    @JvmField
    val queue = ConcurrentLinkedQueue<suspend () -> Unit>()

    suspend fun processQueue() {
        while (true) {
            val task = queue.poll() ?: return
            task()
        }
    }
}
