/*
 * Runs a suspendable loop that drives scrolling toward the target. Each pass clears the loop flag
 * and measures the gap between the target and the animation's current value. When scrolling is not
 * instant and the gap is at least maxStep, the pass scrolls one maxStep, advances the animation
 * state by that step, and animates toward the target for a duration derived from speed. Otherwise
 * the pass scrolls the whole gap and waits through CompositeDelegate.bindClient, whose Boolean
 * result becomes the loop flag. The loop ends when a pass begins with the flag cleared, and label
 * together with the saved fields lets each suspension resume at the right step.
 */
package app.ads.coroutines

import animation.AnimState
import animation.Animations
import animation.Easings
import continuations.ContinuationBase2
import intrinsics.SuspendState
import maths.MathUtils
import results.ResultChecks
import runtime.ValueHolder
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Moves the animation state towards [target] in steps of at most [maxStep], animating each step
 * and waiting between steps, until the loop flag stays cleared.
 */
class SmoothScrollLambda(
    @JvmField val target: kotlin.jvm.internal.b0_2,
    @JvmField val animation: Ref.ObjectRef<Any?>,
    @JvmField val pointerState: Ref.ObjectRef<Any?>,
    @JvmField val maxStep: Float,
    @JvmField val owner: CompositeDelegate,
    @JvmField val speed: Float,
    @JvmField val logic: ScrollableNode,
    completion: Continuation<Any?>?
) : ContinuationBase2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * These fields save the scope, the loop flag, the flag that receives a wait's result, and the
     * step duration across suspensions.
     */
    @JvmField var loopFlag: Ref.BooleanRef? = null
    @JvmField var resultFlag: Ref.BooleanRef? = null
    @JvmField var duration: Int = 0
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    /**
     * Each run is a fresh copy with the same captures; value becomes the scope and must be a
     * NodeScrollScope once invokeSuspend starts.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = SmoothScrollLambda(target, animation, pointerState, maxStep, owner, speed, logic, completion as Continuation<Any?>)
        lambda.scope = value
        @Suppress("UNCHECKED_CAST")
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as SmoothScrollLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var flag: Ref.BooleanRef
        var waitFlag: Ref.BooleanRef? = null
        var currentScope: NodeScrollScope
        var steps = 0
        var outcome: Any? = result
        // 0: check the loop flag, 1: step animation finished, 2: wait finished
        var next: Int
        // Each label resumes the step it suspended in. Labels 1 and 3 were waits, so their Boolean
        // result is written into the flag next. Label 2 was the step animation, so duration
        // restores steps for the follow-up wait.
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                currentScope = scope as NodeScrollScope
                flag = Ref.BooleanRef()
                flag.element = true
                next = 0
            }
            1 -> {
                waitFlag = resultFlag
                flag = loopFlag!!
                currentScope = scope as NodeScrollScope
                ResultChecks.throwOnFailure(result)
                next = 2
            }
            2 -> {
                steps = duration
                flag = loopFlag!!
                currentScope = scope as NodeScrollScope
                ResultChecks.throwOnFailure(result)
                next = 1
            }
            3 -> {
                waitFlag = resultFlag
                flag = loopFlag!!
                currentScope = scope as NodeScrollScope
                ResultChecks.throwOnFailure(result)
                next = 2
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            when (next) {
                0 -> {
                    if (!flag.element) {
                        return Unit
                    }
                    flag.element = false
                    // For example, a target of 300 with a current value of 100 gives a remaining
                    // gap of 200.
                    val remaining = target.b - (((animation.element as AnimState).valueState as ValueHolder).value as Number).toFloat()
                    val instant = (pointerState.element as PendingScroll).instant
                    val owner = this.owner
                    if (!instant) {
                        val distance = Math.abs(remaining)
                        val maxStep = this.maxStep
                        // With maxStep 80, a gap of 200 takes a step of 80, while a gap of -50 has
                        // distance 50 < 80 and goes to the direct path below.
                        if (!(distance < maxStep)) {
                            val step = Math.signum(remaining) * maxStep
                            owner.scrollBy(currentScope, step)
                            val current = animation.element as AnimState
                            val moved = Animations.copy(current, ((current.valueState as ValueHolder).value as Number).toFloat() + step, 0.0f, 30)
                            animation.element = moved
                            // steps is the rounded gap left after the step divided by speed,
                            // capped at 100. For example, the value moves from 100 to 180, leaving
                            // a gap of 120, and a speed of 2 gives 60; a leftover gap of 400 would
                            // give 200, capped to 100.
                            steps = MathUtils.roundToInt(Math.abs(target.b - ((moved.valueState as ValueHolder).value as Number).toFloat()) / speed)
                            if (steps > 100) {
                                steps = 100
                            }
                            val animState = animation.element as AnimState
                            val goal = target.b
                            val onStep = StepCallback(this.owner, pointerState, target, logic, flag, 0)
                            // Locals are saved before animateTo so a resume at label 2 can rebuild
                            // them; resultFlag is null because the animation's result is not read
                            // as a Boolean.
                            this.scope = currentScope
                            this.loopFlag = flag
                            this.resultFlag = null
                            this.duration = steps
                            this.label = 2
                            val start = kotlin.jvm.internal.b0_2()
                            start.b = ((animState.valueState as ValueHolder).value as Number).toFloat()
                            val spec = Animations.tweenSpec(steps, 2, Easings.defaultEasing)
                            val observer = FrameObserver(start, this.owner, currentScope, onStep, 0)
                            var animated: Any? = Animations.animateTo(animState, goal, spec, true, observer, this)
                            // A result that is not a suspension counts as completion and falls
                            // through to the flag check at next = 1.
                            if (animated !== SuspendState.COROUTINE_SUSPENDED) {
                                animated = Unit
                            }
                            if (animated === suspended) {
                                return suspended
                            }
                            next = 1
                            continue
                        }
                    }
                    // An instant scroll, or a gap smaller than maxStep, moves the whole remaining
                    // distance at once.
                    owner.scrollBy(currentScope, remaining)
                    this.scope = currentScope
                    this.loopFlag = flag
                    // resultFlag is set to the loop flag so that the resume at label 1 writes
                    // bindClient's result into it.
                    this.resultFlag = flag
                    this.label = 1
                    outcome = CompositeDelegate.bindClient(this.owner, pointerState, target, logic, animation, 50L, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                    waitFlag = flag
                    next = 2
                }
                1 -> {
                    // After a step animation, a cleared flag leads to a wait given 50 - steps, for
                    // example 20 when steps is 30, before the result is written to the flag; a set
                    // flag goes straight to the next pass.
                    if (!flag.element) {
                        this.scope = currentScope
                        this.loopFlag = flag
                        this.resultFlag = flag
                        this.label = 3
                        outcome = CompositeDelegate.bindClient(owner, pointerState, target, logic, animation, 50L - steps, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        waitFlag = flag
                        next = 2
                        continue
                    }
                    next = 0
                }
                else -> {
                    // A false result ends the loop at the next pass's check; a true result starts
                    // another pass.
                    waitFlag!!.element = outcome as Boolean
                    next = 0
                }
            }
        }
    }
}
