// Stands in for a renamed ad SDK's retry listener.
package retry

interface RetryListener {
    fun onRetry()
}
