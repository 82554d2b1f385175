package app.ui6

import app.handles.Subscription
import app.timeline.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * A focusable node (Compose's FocusableNode role): whether it reacts, its focus listener, the pin
 * it holds while focused, its bounds observer's attributes, its interaction channel and live
 * focus handle.
 */
class ViewHolder(
    @JvmField var enabled: Boolean = true,
    @JvmField val eventChannel: EventChannel? = null,
) : shapes.ShapeNode() {
    @JvmField var onStateChanged: ((Boolean) -> Unit)? = null
    @JvmField var subscription: Subscription? = null
    @JvmField var attrs: Attrs? = null
    @JvmField var timelineHandle: app.timeline.TimelineHandle? = null
    @JvmField var semanticsVersion: Int = 0
    @JvmField var inView: Boolean = false
    private var hostView: Host? = null
    private val scope: CoroutineScope = MainScope()

    class Node(@JvmField val isAttached: Boolean)

    class Attrs(private val node: Node) {
        fun node(): Node = node
    }

    class Host {
        @JvmField var attrs: Attrs? = null

        fun setAttrs(value: Attrs?) {
            attrs = value
        }
    }

    fun lifecycleScope(): CoroutineScope = scope

    fun host(): Host? = hostView

    fun attach(host: Host) {
        hostView = host
    }

    fun addTimeline(channel: EventChannel, event: app.timeline.TimelineEvent) {
        channel.tryEmit(event)
    }

    suspend fun bringIntoView() {
        inView = true
    }
}
