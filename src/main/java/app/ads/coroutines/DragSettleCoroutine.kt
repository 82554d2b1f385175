/*
 * Runs a single pointer gesture as a suspend function. It waits for a first down, then waits for
 * the pointer to pass a touch slop before treating the gesture as a drag. While that happens, the
 * shared totalOffset collects the over-slop offset. Once a drag is found, onDragDelta and
 * onItemMoved receive that offset, and awaitDragEnd keeps forwarding later moves to onItemMoved.
 * After that, either onComplete or onFinished runs. Both helpers switch to another pressed pointer
 * when the tracked change is reported by t_2.c, so the gesture continues if one finger lifts.
 */
package app.ads.coroutines

import androidx.recyclerview.widget.j
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import l2.i0_2
import l2.m_2
import l2.n_2
import l2.t_2
import l2.u_2
import y1.a_2
import zo.o_2

/**
 * totalOffset is shared state: the slop callbacks write it and invoke reads it when the drag
 * starts, so it holds the latest over-slop value of the current gesture.
 */
class DragSettleCoroutine(
    val canScroll: Function0<Boolean>,
    val totalOffset: Ref.LongRef,
    val orientation: Orientation?,
    val onDragDelta: Function3<Any?, Any?, Any?, Unit>,
    val onItemMoved: Function2<Any?, Any?, Unit>,
    val onComplete: Function0<Unit>,
    val onFinished: Function1<Any?, Unit>
) {

    /**
     * Calls no callback when no drag is found. Otherwise the callbacks run in this order:
     * onDragDelta, onItemMoved (once here, then once per move inside awaitDragEnd), and finally
     * onComplete or onFinished.
     */
    suspend fun invoke(scope: i0_2) {
        val initialDown = scope.awaitFirstDown(false, n_2.Initial)
        val wasOn = canScroll.invoke()
        if (!wasOn) {
            initialDown.a()
        }
        val down = scope.awaitFirstDown(false)
        // Reset at the start of each gesture so an offset from an earlier gesture never reaches
        // the callbacks.
        totalOffset.element = 0L
        var drag: u_2?
        if (wasOn) {
            // Retries while the returned change has b() false, so the loop ends only on null or on
            // a change for which b() is true.
            do {
                drag = awaitSlopOrCancellation(scope, down.a, down.i, 0L) { change, overSlop ->
                    change.a()
                    totalOffset.element = overSlop
                }
            } while (drag != null && !drag.b())
        } else {
            // When canScroll returned false, the first down itself serves as the drag and no slop
            // is measured.
            drag = initialDown
        }

        // While a pointer is still pressed, wait for an unconsumed event and try to pass the slop again
        while (drag == null && (scope.g.t.a as List<u_2>).any { it.d }) {
            var changes: List<u_2>
            // Skips events while some change reports b() and some pointer is still pressed. It
            // stops on the first event that has no such change or no pressed pointer.
            do {
                changes = (scope.a(n_2.Final) as m_2).a as List<u_2>
            } while (changes.any { it.b() } && changes.any { it.d })
            if (changes.any { it.d }) {
                val last = o_2.c0(changes) as u_2?
                val initialOffset = a_2.d(last?.c ?: 0L, down.c)
                drag = awaitSlopOrCancellation(scope, down.a, down.i, initialOffset) { change, overSlop ->
                    change.a()
                    totalOffset.element = overSlop
                }
            }
        }

        if (drag != null) {
            onDragDelta.invoke(down, drag, a_2(totalOffset.element))
            onItemMoved.invoke(drag, a_2(totalOffset.element))
            // A null result leads to onComplete, and a returned change is handed to onFinished.
            val upEvent = awaitDragEnd(scope, drag.a)
            if (upEvent == null) {
                onComplete.invoke()
            } else {
                onFinished.invoke(upEvent)
            }
        }
    }

    /**
     * Returns the change once the detector reports a post-slop offset and b() holds after
     * onSlopReached. Returns null if the pointer is already up, no change matches the tracked id,
     * the change reports b(), or no other pointer is pressed after the tracked one lifts.
     */
    private suspend fun awaitSlopOrCancellation(
        scope: i0_2,
        pointerId: Long,
        pointerType: Int,
        initialOffset: Long,
        onSlopReached: (u_2, Long) -> Unit
    ): u_2? {
        if (isPointerUp(scope.g.t, pointerId)) {
            return null
        }
        val viewConfiguration = scope.f()
        // Pointer type 2 uses a scaled touch slop
        val touchSlop = if (pointerType == 2) {
            viewConfiguration.b() * scaledSlopRatio
        } else {
            viewConfiguration.b()
        }
        var pointer = pointerId
        val detector = j(orientation, initialOffset, 1)
        while (true) {
            val event = scope.a(n_2.Main) as m_2
            val changes = event.a as List<u_2>
            // The pointer being matched can differ from pointerId after a finger lifts and
            // tracking moves to another pointer.
            val dragEvent = changes.firstOrNull { t_2.d(it.a, pointer) }
            if (dragEvent == null || dragEvent.b()) {
                return null
            }
            if (t_2.c(dragEvent)) {
                // Follow another pressed pointer if the tracked one went up
                val otherDown = changes.firstOrNull { it.d } ?: return null
                pointer = otherDown.a
            } else {
                val postSlopOffset = detector.g(dragEvent, touchSlop)
                // NaN in both halves marks an unspecified offset: the slop is not passed yet
                if ((postSlopOffset and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                    // Awaits the Final pass and checks dragEvent again, so a b() set by later
                    // handlers ends the wait with null.
                    scope.a(n_2.Final)
                    if (dragEvent.b()) {
                        return null
                    }
                } else {
                    onSlopReached(dragEvent, postSlopOffset)
                    if (dragEvent.b()) {
                        return dragEvent
                    }
                    // Clears the detector's accumulated value after a reported offset whose change
                    // does not report b(), so the slop is measured again from the next event.
                    detector.c = 0L
                }
            }
        }
    }

    /**
     * Forwards each non-zero move to onItemMoved. Returns null if the pointer is already up, no
     * change matches, or b() holds. Returns the change once t_2.c reports it and no other pointer
     * is pressed.
     */
    private suspend fun awaitDragEnd(scope: i0_2, pointerId: Long): u_2? {
        if (isPointerUp(scope.g.t, pointerId)) {
            return null
        }
        val dragOrientation: Orientation? = null
        var pointer = pointerId
        while (true) {
            val event = scope.a(n_2.Main) as m_2
            val changes = event.a as List<u_2>
            val dragEvent = changes.firstOrNull { t_2.d(it.a, pointer) }
            if (dragEvent != null) {
                if (t_2.c(dragEvent)) {
                    val otherDown = changes.firstOrNull { it.d }
                    if (otherDown != null) {
                        pointer = otherDown.a
                        continue
                    }
                } else {
                    val change = t_2.g(dragEvent, true)
                    val motion = if (dragOrientation == null) {
                        a_2.c(change)
                    } else {
                        Float.fromBits(
                            (if (dragOrientation == Orientation.Vertical) change and 0xffffffffL else change shr 32).toInt()
                        )
                    }
                    // Keep waiting until the pointer has actually moved
                    if (motion == 0f) {
                        continue
                    }
                }
            }
            if (dragEvent == null || dragEvent.b()) {
                return null
            }
            if (t_2.c(dragEvent)) {
                return dragEvent
            }
            // The move is reported before a() is called on the change, and the tracked id is then
            // taken from the change itself.
            onItemMoved.invoke(dragEvent, a_2(t_2.g(dragEvent, false)))
            dragEvent.a()
            pointer = dragEvent.a
        }
    }
}
