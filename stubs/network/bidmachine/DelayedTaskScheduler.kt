// Stands in for BidMachine's renamed delayed task scheduler (not served): runs each task on the
// main thread after its delay in milliseconds.
package network.bidmachine

import android.os.Handler
import android.os.Looper

class DelayedTaskScheduler : TaskScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun schedule(delay: Long, task: Runnable): Boolean = handler.postDelayed(task, delay)
}
