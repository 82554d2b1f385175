/*
 * Applies scroll input to a MutatorState through nested scrolling. dispatchScroll sends a delta
 * through the parent's pre-scroll, then through the handler's own scroll on this node's axis
 * (mirrored when reverse is set), then through the parent's post-scroll, and returns the sum
 * consumed. startFling builds an axis velocity and runs a kind-0 FlingLambda, handing it to the
 * overscroll handler when the state can move in either direction; that lambda calls runFling,
 * which scrolls at Default priority through scroll and state.scroll. Offsets and velocities are
 * packed Longs, and toAxisValue and toOffset convert between them and single floats.
 */
package app.ads.coroutines

import actions.NodeAction
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView
import bridge.ScrollConfig
import continuations.ContinuationBase
import continuations.ContinuationBase2
import geometry.ScrollOffset
import intrinsics.SuspendState
import motion.ScrollableVelocity
import nestedscroll.NestedNode
import nestedscroll.NestedScrollHub
import nodes.ComposeUtils
import results.ResultChecks
import scrolling.OverscrollHandler
import scrolling.ScrollPriority
import java.lang.reflect.Method

/**
 * Scroll logic of a scrollable node: passes scroll deltas through nested scrolling and runs
 * flings, through the overscroll handler when one can take them.
 */
class ScrollableNode(
    @JvmField var state: MutatorState,
    @JvmField var overscroll: OverscrollHandler?,
    @JvmField var flingStrategy: FlingStrategy,
    @JvmField var axis: ScrollAxis,
    @JvmField var reverse: Boolean,
    @JvmField var nestedHub: NestedScrollHub,
    @JvmField val hostNode: ScrollHostNode,
    @JvmField val config: ScrollConfig
) {

    /** True while [runFling] is scrolling. */
    @JvmField var scrolling: Boolean = false
    @JvmField var inputSource: Int = 1
    @JvmField var activeScope: ScrollHandler = androidx.compose.foundation.gestures.b_2.b
    @JvmField val nodeScope: NodeScrollScope = NodeScrollScope(this)
    @JvmField val action: NodeAction = NodeAction(this, 3)

    /**
     * Resumable in the same way as FlingLambda: a FlingRunContinuation whose label has the sign
     * bit set is this call resuming, so the bit is cleared and that frame is reused; any other
     * continuation is wrapped in a new frame.
     */
    fun runFling(velocity: Long, continuation: ContinuationBase): Any? {
        var frame: FlingRunContinuation? = null
        if (continuation is FlingRunContinuation) {
            val label = continuation.label
            // For example, a label of Int.MIN_VALUE + 1 becomes 1, which resumes at the scroll's
            // completion.
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = FlingRunContinuation(this, continuation)
        }
        val outcome = frame.result
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val remaining: kotlin.jvm.internal.d0_2
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                // This holder starts at velocity and is handed to FlingScrollLambda; whatever it
                // holds when the scroll ends is returned as the velocity.
                remaining = kotlin.jvm.internal.d0_2()
                remaining.b = velocity
                scrolling = true
                val step: Any?
                try {
                    val priority = ScrollPriority.Default
                    val block = FlingScrollLambda(this, remaining, velocity, null)
                    // The holder is stored in the frame before scroll runs, so a resume at label 1
                    // returns that same holder.
                    frame.remaining = remaining
                    frame.label = 1
                    step = scroll(priority, block, frame)
                } catch (e: Throwable) {
                    // scrolling is cleared on every exit, both normal and throwing, so a failed
                    // fling does not leave it set.
                    scrolling = false
                    throw e
                }
                if (step === suspended) {
                    return suspended
                }
            }
            1 -> {
                remaining = frame.remaining
                try {
                    ResultChecks.throwOnFailure(outcome)
                } catch (e: Throwable) {
                    scrolling = false
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        scrolling = false
        return ScrollableVelocity(remaining.b)
    }

    fun startFling(velocity: Long, checkStrategy: Boolean, continuation: ContinuationBase2): Any? {
        val unit = Unit
        // When checkStrategy is set and the strategy is a BasicFlingStrategy, the call returns
        // Unit without flinging.
        if (checkStrategy) {
            val strategy = flingStrategy
            val defaultFling = androidx.compose.foundation.gestures.b_2.a
            if (strategy is BasicFlingStrategy) {
                return unit
            }
        }
        // The raw velocity is passed with 1 for a horizontal axis and 2 otherwise.
        val axisVelocity = ScrollableVelocity.createVelocity(velocity, 0.0f, 0.0f, if (axis == ScrollAxis.Horizontal) 1 else 2)
        val fling = FlingLambda(this, null)
        val overscroll = this.overscroll
        // The overscroll handler receives the fling block only when it exists and the state can
        // move forward or backward; otherwise the fling runs directly.
        if (overscroll != null && (state.canMoveForward() || state.canMoveBackward())) {
            val outcome = overscroll.applyToFling(axisVelocity, fling, continuation)
            if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                return outcome
            }
        } else {
            // fling.owner is this node, so direct is an equivalent frame bound to the caller's
            // continuation, with the velocity stored in secondValue.
            val direct = FlingLambda(fling.owner as ScrollableNode, continuation)
            direct.secondValue = axisVelocity
            val outcome = direct.invokeSuspend(unit)
            if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        return unit
    }

    /**
     * Example on a horizontal node: a delta of 30 with a parent pre-consumption of 10 leaves 20.
     * If the handler consumes 15, the post-scroll gets 15 consumed and 5 left, and the result is
     * 10 + 15 + the post-scroll amount.
     */
    fun dispatchScroll(handler: ScrollHandler, delta: Long, source: Int): Long {
        val firstNode = nestedHub.node
        val parent: NestedNode?
        if (firstNode != null && firstNode.attached) {
            parent = ComposeUtils.findParent(firstNode) as NestedNode?
        } else {
            parent = null
        }
        val preConsumed: Long
        if (parent != null) {
            preConsumed = parent.preScroll(source, delta)
        } else {
            preConsumed = 0L
        }
        val available = ScrollOffset.subtract(delta, preConsumed)
        // The available offset is limited to this node's axis by ScrollOffset.withAxis and
        // mirrored, read as one float, scrolled by the handler, then packed back and mirrored
        // again, so consumed is expressed in the caller's direction.
        val consumed = reverseOffset(toOffset(handler.scrollBy(toAxisValue(reverseOffset(
            if (axis == ScrollAxis.Horizontal) ScrollOffset.withAxis(1, available, 0.0f)
            else ScrollOffset.withAxis(2, available, 0.0f)
        )))))
        val node = hostNode
        // The view tree is notified only while the host node is attached, because the view is
        // taken from that node.
        if (node.attached) {
            val viewTreeObserver: ViewTreeObserver = (ComposeUtils.requireView(node) as AndroidComposeView).viewTreeObserver
            // Notifies the view tree's scroll listeners; the hidden method is looked up once.
            try {
                if (AndroidComposeView.N0 == null) {
                    val declaredMethod = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    declaredMethod.isAccessible = true
                    AndroidComposeView.N0 = declaredMethod
                }
                val method: Method? = AndroidComposeView.N0
                method?.invoke(viewTreeObserver)
            } catch (e: Exception) {
            }
        }
        val leftover = ScrollOffset.subtract(available, consumed)
        val secondNode = nestedHub.node
        // The hub node is read again after the scroll rather than reusing the parent found before
        // it.
        val postParent = if (secondNode != null && secondNode.attached) ComposeUtils.findParent(secondNode) as NestedNode? else null
        val postConsumed = if (postParent != null) postParent.postScroll(source, consumed, leftover) else 0L
        return ScrollOffset.add(ScrollOffset.add(preConsumed, consumed), postConsumed)
    }

    /**
     * When reverse is set the value is negated, so 5 becomes -5; otherwise it is returned
     * unchanged.
     */
    fun reverseDelta(value: Float): Float {
        return if (reverse) value * -1 else value
    }

    fun reverseOffset(offset: Long): Long {
        return if (reverse) ScrollOffset.times(-1.0f, offset) else offset
    }

    /**
     * block runs inside state.scroll wrapped in a NodeScrollLambda. If state.scroll suspends, the
     * suspension marker is passed up; otherwise the result is Unit, whatever state.scroll
     * returned.
     */
    fun scroll(priority: ScrollPriority, block: Function2<*, *, *>, continuation: ContinuationBase): Any? {
        val outcome = state.scroll(priority, NodeScrollLambda(this, block, null, 7), continuation)
        if (outcome === SuspendState.COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }

    /** Reads the component of a packed offset that lies on [axis]. */
    fun toAxisValue(offset: Long): Float {
        // The horizontal axis takes the high 32 bits and the vertical axis the low 32 bits, and
        // those bits are reinterpreted as a float.
        return Float.fromBits((if (axis == ScrollAxis.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt())
    }

    /** Packs [value] into an offset on [axis], the other component being zero. */
    fun toOffset(value: Float): Long {
        // This is the inverse of toAxisValue: horizontally, value goes into the high half,
        // vertically into the low half, and the other half holds the bits of 0.0f.
        if (value == 0.0f) {
            return 0L
        }
        val low: Long
        val high: Long
        if (axis == ScrollAxis.Horizontal) {
            val bits = value.toRawBits().toLong()
            low = 0.0f.toRawBits().toLong()
            high = bits shl 32
        } else {
            val bits = 0.0f.toRawBits().toLong()
            low = value.toRawBits().toLong()
            high = bits shl 32
        }
        // Masking the low half stops the sign extension of a negative value's bits from
        // overwriting the high half.
        return high or (low and 0xffffffffL)
    }
}
