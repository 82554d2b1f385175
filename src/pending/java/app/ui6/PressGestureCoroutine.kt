/*
 * Runs one press gesture on the node. It launches a delayed job that is given the node, the press
 * time and the interaction source, then waits for the press to end. The matching interactions are
 * emitted to the same source. Last, the node's pending press is cleared, so the node and the
 * channel stay in step for the next gesture.
 */
package app.ui6

import app.ads.coroutines.AdReloadWorker
import app.ads.coroutines.PressGestureDetector
import app.timeline.CancelInteraction
import app.timeline.EventChannel
import app.timeline.ReleaseInteraction
import app.timeline.VpnConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class PressGestureCoroutine(
    private val pressGesture: PressGestureDetector,
    private val pressTimeMillis: Long,
    private val interactionSource: EventChannel,
    private val node: FirebaseIdProvider,
) {

    suspend fun CoroutineScope.run() {
        val delayJob = launch(block = AdReloadWorker(node, pressTimeMillis, interactionSource, 5))

        // True means the press was released. False means it was cancelled, which is the case that
        // emits CancelInteraction below.
        val released = pressGesture.awaitRelease()

        // A still running job means the press was not emitted yet
        if (delayJob.isActive) {
            delayJob.cancelAndJoin()
            // A tap released before the job finished still emits a new press, built from
            // pressTimeMillis, followed by its release, so listeners see a complete pair. A cancel
            // in this case emits nothing.
            if (released) {
                val interaction = VpnConnection(pressTimeMillis)
                interactionSource.emitSuspend(interaction)
                interactionSource.emitSuspend(ReleaseInteraction(interaction))
            }
        } else {
            // The press was already emitted, so it is closed with a release or a cancel. If no
            // press is stored on the node, nothing is emitted.
            node.pressInteraction?.let { oldValue ->
                val interaction = if (released) {
                    ReleaseInteraction(oldValue)
                } else {
                    CancelInteraction(oldValue)
                }
                interactionSource.emitSuspend(interaction)
            }
        }

        // The press is cleared on every path, so the next gesture starts without a stale press.
        node.pressInteraction = null
    }
}
