/*
 * These helpers work on a composer's slot table. The remember functions read the next slot, and
 * either store a new ComposableLambdaImpl or reuse the stored one after giving it the new block.
 * needsRecompose compares two listener handles.
 */
package app.compose.util

import app.compose.runtime.Composer
import app.compose.runtime.ComposerImpl
import app.compose.runtime.ComposerValues
import app.compose.runtime.ListenerHandle
import app.content.ContentBlock
import kotlin.jvm.internal.p_2

@JvmField
val emptyMarker = Any()

@JvmField
val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()

/**
 * The shift is three bits per unit of kind's last digit, plus one: kind 12 gives 2*3+1 = 7, so
 * 1.shiftBits(12) is 128.
 */
fun Int.shiftBits(kind: Int): Int = this shl ((kind % 10) * 3 + 1)

@JvmField
val emptySlotTable = StopReason(0, LongArray(0), arrayOfNulls<Any>(0))

fun rememberComposableLambda(
    composer: Composer,
    key: Int,
    block: p_2
): ComposableLambdaImpl {
    val composerImpl = composer as ComposerImpl
    // The key is rotated left one bit (key 5 becomes 10), and endGroup closes the group before
    // returning.
    composerImpl.startRestartGroup(Integer.rotateLeft(key, 1), emptyMarker)
    val value = composerImpl.nextSlot()
    val composableLambda: ComposableLambdaImpl
    if (value === ComposerValues.EMPTY) {
        composableLambda = ComposableLambdaImpl(key, block, true)
        composerImpl.updateSlot(composableLambda)
    } else {
        composableLambda = value as ComposableLambdaImpl
        composableLambda.update(block)
    }
    composerImpl.endGroup(false)
    return composableLambda
}

fun currentThreadId(): Long = Thread.currentThread().id

@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: ComposerImpl, composable: Function2<*, *, *>?) {
    val function = composable as Function2<Composer, Int, Unit>
    function.invoke(composer, 1)
}

fun rememberComposableLambdaInstance(
    key: Int,
    block: ContentBlock,
    composer: Composer
): ComposableLambdaImpl {
    val composerImpl = composer as ComposerImpl
    var value = composerImpl.nextSlot()
    if (value === ComposerValues.EMPTY) {
        // Unlike rememberComposableLambda, this opens no group, and update runs even on a new
        // lambda.
        value = ComposableLambdaImpl(key, block, true)
        composerImpl.updateSlot(value)
    }
    val composableLambda = value as ComposableLambdaImpl
    composableLambda.update(block)
    return composableLambda
}

fun needsRecompose(left: ListenerHandle?, right: ListenerHandle): Boolean {
    // True when there is no earlier handle, or it is inactive, or it is equal to the new handle or
    // has the same owner.
    return left == null ||
            (left is ListenerHandle &&
                    (!left.isActive() ||
                            left == right ||
                            left.owner == right.owner))
}
