/*
 * Implements three suspendable two-argument blocks selected by kind. label is the resume point,
 * and the two Long fields hold state that must survive a suspension. Kind 0 flings a
 * ScrollableNode: it dispatches a nested pre-fling, calls runFling with what the parent left,
 * dispatches a post-fling, and returns a velocity derived from all three results. Kinds 1 and 2
 * pass firstValue and secondValue to the connection of a ScrollDispatcher or NestedDispatcher
 * through q and return Unit. create and invoke build a fresh instance for each run, so concurrent
 * runs do not share label or fields.
 */
package app.ads.coroutines

import continuations.ContinuationBase2
import intrinsics.SuspendState
import motion.ScrollableVelocity
import results.ResultChecks
import kotlin.coroutines.Continuation

/**
 * Kind 0 runs the pre-fling dispatch, the fling and the post-fling dispatch of a [ScrollableNode];
 * kinds 1 and 2 hand the two stored values to a connection.
 */
class FlingLambda : ContinuationBase2, Function2<Any?, Any?, Any?> {

    /**
     * The value is 0 before the first step, then the stage the body suspended in; resuming with
     * any other value throws IllegalStateException.
     */
    @JvmField var label: Int = 0
    @JvmField val kind: Int
    @JvmField val owner: Any?
    @JvmField var firstValue: Long = 0L
    @JvmField var secondValue: Long = 0L

    /**
     * secondValue stays zero here; create, invoke and startFling set it to the velocity before the
     * body runs.
     */
    constructor(node: ScrollableNode, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        owner = node
    }

    constructor(owner: Any?, firstValue: Long, secondValue: Long, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.firstValue = firstValue
        this.secondValue = secondValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> {
                val built = FlingLambda(owner as ScrollableNode, completion as Continuation<Any?>)
                built.secondValue = (value as ScrollableVelocity).packedValue
                built as Continuation<Unit>
            }
            1 -> FlingLambda(owner as ScrollDispatcher, firstValue, secondValue, completion as Continuation<Any?>, 1) as Continuation<Unit>
            else -> FlingLambda(owner as NestedDispatcher, firstValue, secondValue, completion as Continuation<Any?>, 2) as Continuation<Unit>
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val velocity = (p1 as ScrollableVelocity).packedValue
                val next = p2 as Continuation<Any?>
                val built = FlingLambda(owner as ScrollableNode, next)
                built.secondValue = velocity
                built.invokeSuspend(Unit)
            }
            // Because create ignores p1 for these kinds, the connection always receives the values
            // captured at construction.
            1 -> (create(p1, p2 as Continuation<*>) as FlingLambda).invokeSuspend(Unit)
            else -> (create(p1, p2 as Continuation<*>) as FlingLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val node = owner as ScrollableNode
                val suspended = SuspendState.COROUTINE_SUSPENDED
                var outcome: Any? = result
                val entry = label
                val available: Long
                var remaining = 0L
                var scrolled = 0L
                // Each resume label restores the locals saved before that suspension: available
                // always comes from secondValue, stage 2 restores remaining, and stage 3 restores
                // the runFling result.
                when (entry) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        available = secondValue
                        val hub = node.nestedHub
                        // secondValue is rewritten before every suspension so that any resume can
                        // restore available.
                        secondValue = available
                        label = 1
                        outcome = hub.dispatchPreFling(available, this)
                        // When a dispatch returns without suspending, outcome carries its result
                        // straight into the next stage.
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        available = secondValue
                        ResultChecks.throwOnFailure(result)
                    }
                    2 -> {
                        remaining = firstValue
                        available = secondValue
                        ResultChecks.throwOnFailure(result)
                    }
                    3 -> {
                        scrolled = firstValue
                        available = secondValue
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Stages resumed past are skipped: pre-fling, then the fling, then post-fling.
                if (entry <= 1) {
                    // For example, with 100 available on an axis and a pre-fling result of 20,
                    // runFling is given 80.
                    remaining = ScrollableVelocity.subtract(available, (outcome as ScrollableVelocity).packedValue)
                    secondValue = available
                    firstValue = remaining
                    label = 2
                    outcome = node.runFling(remaining, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                if (entry <= 2) {
                    scrolled = (outcome as ScrollableVelocity).packedValue
                    val hub = node.nestedHub
                    // Continuing the example, if runFling returns 30, the post-fling dispatch gets
                    // 80 - 30 = 50 and 30.
                    val leftover = ScrollableVelocity.subtract(remaining, scrolled)
                    secondValue = available
                    firstValue = scrolled
                    label = 3
                    outcome = hub.dispatchPostFling(leftover, scrolled, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The result is available - (runFling result - post-fling result); with a
                // post-fling result of 10, that is 100 - (30 - 10) = 80.
                ScrollableVelocity(ScrollableVelocity.subtract(available, ScrollableVelocity.subtract(scrolled, (outcome as ScrollableVelocity).packedValue)))
            }
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // Label 0 makes the call; label 1 is the resume after that call suspended, and it
                // only rethrows a failure before returning Unit.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val connection = (owner as ScrollDispatcher).connection
                    val first = firstValue
                    val second = secondValue
                    label = 1
                    if ((connection as io.sentry.internal.debugmeta.c_2).q(first, second, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val connection = (owner as NestedDispatcher).connection
                    val first = firstValue
                    val second = secondValue
                    label = 1
                    if ((connection as io.sentry.internal.debugmeta.c_2).q(first, second, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }
}
