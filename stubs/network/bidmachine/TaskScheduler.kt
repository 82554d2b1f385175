// Stands in for BidMachine's renamed task scheduler type (not served): runs a task after a delay;
// false when it refuses it.
package network.bidmachine

interface TaskScheduler {
    fun schedule(delay: Long, task: Runnable): Boolean
}
