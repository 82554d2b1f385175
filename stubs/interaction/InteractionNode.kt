// Compose's clickable modifier node under the renamed name interaction.InteractionNode: its key
// presses in progress, its interaction source (app.timeline.EventChannel) and its focus changes,
// which emit a focus interaction and its end.
package interaction

import app.timeline.EventChannel
import app.timeline.TimelineHandle
import app.timeline.TimelineWrapper
import kotlinx.coroutines.CoroutineScope

class InteractionNode(@JvmField val coroutineScope: CoroutineScope, @JvmField val interactionSource: EventChannel?) {
    @JvmField
    val pendingInteractions = PressMap()

    private var focus: TimelineHandle? = null

    fun onFocusGained() {
        if (focus == null) focus = TimelineHandle().also { interactionSource?.tryEmit(it) }
    }

    fun onFocusLost() {
        focus?.let { interactionSource?.tryEmit(TimelineWrapper(it)) }
        focus = null
    }
}
