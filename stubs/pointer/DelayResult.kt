// Stands in for Compose's PointerEventTimeoutCancellationException under the renamed name that
// app/background/TaskCoroutine (kind 2) fails a timed-out pointer wait with.
package pointer

class DelayResult(val time: Long) : java.util.concurrent.CancellationException("Timed out waiting for $time ms")
