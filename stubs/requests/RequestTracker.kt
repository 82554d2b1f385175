// Stand-in for an ad SDK's request counter under a renamed name: the pending count and the callback
// when all are done.
package requests

class RequestTracker(@JvmField var pendingCount: Int, @JvmField val callback: Callback) {
    fun interface Callback {
        fun onAllDone()
    }
}
